/*
 * Builds the single screen on every composition. Every state is remembered in the composer, so it
 * outlives recompositions and is shared by reference with the two TvScanScreen variants and the
 * actions they start, which write it from coroutines. The layout is a padded column holding a row
 * of two mode buttons, the panel, the action button, and up to three message lines.
 */
package unnamed;

import android.content.Context;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * The program's root content: holds the screen's state and a coroutine scope, lets the user switch
 * between the scan mode and the IP mode, composes the panel (TvScanScreen variant 0) and the action
 * button (variant 1), and shows the status, error and result texts that the actions write.
 */
public final class ComposeDefaults implements ComposableContent {
    /**
     * One shared instance is enough, since the object keeps no state of its own; all state lives
     * in the composer.
     */
    public static final ComposableContent mainContent = new ComposeDefaults();

    private ComposeDefaults() {
    }

    /**
     * Later compositions get back the same MutableValue, so the initial value only counts the
     * first time.
     */
    private static MutableValue state(Composer composer, Object initial) {
        return composer.remember(() -> new MutableValue(initial));
    }

    /**
     * Opens a layout node with its measure policy and modifier; each call must be closed by
     * composer.end(true), and here the row closes at the first end and the column at the last.
     */
    private static void node(Composer composer, Object policy, UiModifier modifier) {
        composer.startNode();
        composer.createNode(NodeSetters.CONSTRUCTOR);
        Updater.set(composer, NodeSetters.SET_MEASURE_POLICY, policy);
        Updater.set(composer, NodeSetters.SET_MODIFIER, modifier);
    }

    /**
     * An empty text draws nothing, not even the spacer, so unused message lines take no space.
     */
    private static void line(Composer composer, MutableValue value, long color) {
        String text = (String) value.getValue();
        if (!text.isEmpty()) {
            Spacers.spacer(composer, Sizing.height(EmptyModifier.INSTANCE, 8.0F));
            Texts.text(text, null, color, TextUnits.sp(12), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 0);
        }
    }

    @Override
    public Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        Context context = composer.context();
        MutableValue awaitingAuth = state(composer, false);
        MutableValue message = state(composer, "");
        MutableValue mode = state(composer, "scan");
        DeviceList devices = composer.remember(DeviceList::new);
        MutableValue scanning = state(composer, false);
        MutableValue totalHosts = state(composer, 0);
        MutableValue checkedHosts = state(composer, 0);
        DeviceList deviceEntries = composer.remember(DeviceList::new);
        MutableValue status = state(composer, "");
        MutableValue error = state(composer, "");
        MutableValue busy = state(composer, false);
        MutableValue ipInput = state(composer, "");
        MutableValue code = state(composer, 0);
        MutableValue result = state(composer, "");
        MutableValue target = state(composer, "");
        // The scope is remembered so the same one is reused across recompositions; the actions
        // switch their jobs to the IO dispatcher themselves.
        CoroutineScope scope = composer.remember(CoroutineScopeKt::MainScope);
        UiModifier base = EmptyModifier.INSTANCE;

        node(composer, ColumnLayout.columnPolicy(Spacing.COLUMN_ARRANGEMENT, Alignments.START, composer, 0),
                Spacing.padding(ModifierOps.background(Sizing.fillWidth(base, 1.0F), UiHelpers.color(4278848010L), Shapes.rounded(0.0F)), 16.0F, 16.0F));
        node(composer, RowLayout.rowPolicy(Spacing.ROW_ARRANGEMENT, Alignments.CENTER_VERTICALLY, composer, 0), Sizing.fillWidth(base, 1.0F));
        // The third button argument is false for the button of the mode already chosen.
        boolean scanMode = "scan".equals(mode.getValue());
        Buttons.button(new StateSetter(mode, 0), new WeightModifier(1.0F, true), !scanMode, null, ButtonStyles.colors(UiHelpers.color(4279592447L), composer), null, null, new ButtonLabelLambda(4, null, null), composer, 0, 0);
        Spacers.spacer(composer, Sizing.width(8.0F));
        Buttons.button(new StateSetter(mode, 1), new WeightModifier(1.0F, true), scanMode, null, ButtonStyles.colors(UiHelpers.color(4279592447L), composer), null, null, new ButtonLabelLambda(5, null, null), composer, 0, 0);
        composer.end(true);
        Spacers.spacer(composer, Sizing.height(base, 16.0F));
        // Variant 0 takes the states in this order and draws the mode's panel, which is the scan
        // list or the IP field.
        new TvScanScreen(awaitingAuth, message, mode, devices, scanning, totalHosts, checkedHosts, scope, context, deviceEntries, status, error, busy, ipInput, code, result, target).invoke(composer, 0);
        Spacers.spacer(composer, Sizing.height(base, 16.0F));
        // Variant 1 reads the mode as messageOrMode, the scanning flag as modeOrScanning, the checked
        // counter as scanningOrChecked and the waiting message as checkedOrMessage.
        new TvScanScreen(scope, context, awaitingAuth, mode, scanning, devices, checkedHosts, totalHosts, deviceEntries, message, status, error, busy, ipInput, code, result, target).invoke(composer, 0);
        // Status, error and result are drawn in this fixed order, each only when it is not empty.
        line(composer, status, UiHelpers.color(4290299872L));
        line(composer, error, UiHelpers.color(4294929259L));
        line(composer, result, UiHelpers.color(4283096704L));
        composer.end(true);
        return Unit.INSTANCE;
    }
}
