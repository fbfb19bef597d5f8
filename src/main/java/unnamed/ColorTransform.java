/*
 * One class whose int kind selects the behaviour of several interface methods. transform turns
 * kind 28 into a ColorResult from a TextSelection and sends every other kind to
 * ColorFunctions.convert. applyTransfer maps kinds 2 to 7 onto piecewise curves or ColorMatrix
 * curves, and any other kind leaves the value unchanged. The static helpers each build a message
 * and throw one exception type, so call sites need only one call.
 */
package unnamed;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.spec.InvalidParameterSpecException;
import java.util.NoSuchElementException;

public final class ColorTransform implements Job, Sized, Resettable, Cancellable {
    /**
     * Set once at construction; it picks the branch taken in transform and applyTransfer.
     */
    public final int kind;

    public ColorTransform(int kind) {
        this.kind = kind;
    }

    public static void throwClassCast() {
        throw new ClassCastException();
    }

    public static void throwInvalidParameterSpec(Object value, String message) throws InvalidParameterSpecException {
        throw new InvalidParameterSpecException(new StringBuilder(message).append(value).toString());
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwIo(String message, int code) throws IOException {
        String text = new StringBuilder(message).append(code).toString();
        throw new IOException(text);
    }

    /**
     * Builds the message as message + first + second and sends the IOException through
     * sneakyThrow, so callers need no throws clause.
     */
    public static void throwIoUnchecked(String message, Object first, Object second) {
        try {
            throw new IOException(new StringBuilder(message).append(first).append(second).toString());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void throwRuntime(String message, Object value, Throwable cause) {
        throw new RuntimeException(new StringBuilder(message).append(value).toString(), cause);
    }

    /**
     * Appends the index to the caller's builder, so that builder is changed before the exception
     * is thrown.
     */
    public static void throwIndexOutOfBounds(StringBuilder builder, int index) {
        builder.append(index);
        String text = builder.toString();
        throw new IndexOutOfBoundsException(text);
    }

    public static void throwAbort() {
        throw new AbortError();
    }

    public static void throwIllegalArgument(Object value, String message) {
        throw new IllegalArgumentException(new StringBuilder(message).append(value).toString());
    }

    public static void throwIoUnchecked(String message) {
        try {
            throw new IOException(message);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void throwIllegalArgument(String message, Object first, Object second) {
        String text = new StringBuilder(message).append(first).append(second).toString();
        throw new IllegalArgumentException(text.toString());
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }

    public static void throwIllegalState(Object value, String message) {
        throw new IllegalStateException(new StringBuilder(message).append(value).toString().toString());
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwAbortError() {
        throw new AbortError();
    }

    public static void failIllegalState(Object value, String message) {
        String text = new StringBuilder(message).append(value).toString();
        throw new IllegalStateException(text);
    }

    public static void throwInvalidKey(String message) throws InvalidKeyException {
        throw new InvalidKeyException(message);
    }

    public static void throwIndexOutOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    @Override
    public ColorResult transform(ColorState state) {
        switch (kind) {
            case 28: {
                // Kind 28 needs state.data to be a TextSelection, otherwise the cast throws
                // ClassCastException; the flag is true only when the pairing is CROSSED.
                TextSelection selection = (TextSelection) state.data;
                return new ColorResult(selection.createCursor(selection.start), selection.createCursor(selection.end),
                        state.pairingKind() == PairingKind.CROSSED);
            }
            default:
                return ColorFunctions.convert(state, ColorSpaces.T);
        }
    }

    @Override
    public float identity(float v) {
        return v;
    }

    @Override
    public double applyTransfer(double v) {
        switch (kind) {
            case 2: {
                // Undoes case 3 on the magnitude, and copySign mirrors negative inputs; e.g. 0.214
                // gives about 0.5 and -0.214 gives about -0.5, with a linear segment below the
                // small threshold.
                double abs = v < 0.0 ? -v : v;
                return Math.copySign(abs >= 0.0031308049535603718
                        ? (Math.pow(abs, 0.4166666666666667) - 0.05213270142180095) / 0.9478672985781991
                        : abs / 0.07739938080495357, v);
            }
            case 3: {
                double abs = v < 0.0 ? -v : v;
                // Power curve above 0.04045 and linear scaling below it; e.g. 0.5 gives
                // (0.474+0.052)^2.4, about 0.214.
                return Math.copySign(abs >= 0.04045 ? Math.pow(0.9478672985781991 * abs + 0.05213270142180095, 2.4)
                        : abs * 0.07739938080495357, v);
            }
            case 4:
                return ColorMatrix.curveA(ColorMatrix.forward, v);
            case 5:
                return ColorMatrix.curveAInverse(ColorMatrix.forward, v);
            case 6:
                return ColorMatrix.curveB(ColorMatrix.inverse, v);
            case 7:
                return ColorMatrix.curveBInverse(ColorMatrix.inverse, v);
            // Kinds without a curve, including 28, pass the value through unchanged.
            default:
                return v;
        }
    }

    /**
     * Cancelling has no effect for any kind.
     */
    @Override
    public void cancel() {
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
