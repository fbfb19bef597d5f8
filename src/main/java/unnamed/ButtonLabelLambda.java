package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Button and field label contents, chosen by kind: 1 the SCAN button (its text follows the scan
 * state and whether TVs were found), 2 the CONNECT button, 3 the IP field's placeholder, 4 and 5 the
 * scan and IP mode buttons.
 */
public final class ButtonLabelLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final DeviceList devices;
    public final MutableValue scanning;

    public ButtonLabelLambda(int kind, DeviceList devices, MutableValue scanning) {
        this.kind = kind;
        this.devices = devices;
        this.scanning = scanning;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        String label;
        switch (kind) {
            case 1:
                if (Defaults.isActive(scanning)) {
                    label = "\u0421\u041a\u0410\u041d\u0418\u0420\u0410\u041d\u0415...";
                } else if (devices.isEmpty()) {
                    label = "\u0421\u041a\u0410\u041d\u0418\u0420\u0410\u0419";
                } else {
                    label = "\u0421\u041a\u0410\u041d\u0418\u0420\u0410\u0419 \u041e\u0422\u041d\u041e\u0412\u041e";
                }
                break;
            case 2:
                label = "\u0421\u0412\u042a\u0420\u0416\u0418";
                break;
            case 3:
                label = "192.168.1.100";
                break;
            case 4:
                label = "\u0421\u041a\u0410\u041d\u0418\u0420\u0410\u041d\u0415";
                break;
            default:
                label = "\u041f\u041e IP";
                break;
        }
        Texts.text(label, null, 0L, TextUnits.sp(kind == 3 ? 14 : 13), kind == 3 ? null : TextWeight.BOLD, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 0);
        return Unit.INSTANCE;
    }
}
