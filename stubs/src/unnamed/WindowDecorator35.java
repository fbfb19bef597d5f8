package unnamed;

/** Stand-in for androidx's edge-to-edge implementation on API 35, where the system already draws edge to edge. */
public class WindowDecorator35 extends WindowDecorator30 {
}
