package unnamed;

/** An Android TV found on the network: its address, where ADB answers on port 5555. */
public final class TvDevice {
    public final String address;

    public TvDevice(String address) {
        this.address = address;
    }
}
