/*
 * Draws two parts of a device scan and connect screen through the composer, reading shared
 * MutableValue state and DeviceList contents on every invoke. Variant 0 shows a waiting panel
 * while awaitingAuth is set. Otherwise it shows a scan panel with a progress bar and one card per
 * device, or an IP entry field, depending on whether the mode string equals "scan". Variant 1
 * draws the matching button below: nothing while waiting, a scan button in scan mode, otherwise a
 * connect button. Click handlers are stored in the composer and rebuilt when scope, context or a
 * card's device changes, or when nothing is stored yet.
 */
package unnamed;

import android.content.Context;

import java.util.ListIterator;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Draws one of two screen parts, fixed by which constructor built it. The same fields carry
 * different state per variant. In variant 0, messageOrMode is the message text and modeOrScanning
 * is the mode string. In variant 1, messageOrMode is the mode string and modeOrScanning is the
 * scanning flag. Likewise scanningOrChecked is the scanning flag in variant 0 and the checked-hosts
 * counter in variant 1, and checkedOrMessage is the checked-hosts counter in variant 0 and the
 * message text in variant 1.
 */
public final class TvScanScreen implements Function2<Object, Object, Object> {
   // 0 draws the scan panel, 1 draws the action button below it.
   public final int variant;
   /**
    * Both handler kinds capture scope and context, and changedInstance on each decides whether a
    * stored handler must be rebuilt.
    */
   public final CoroutineScope scope;
   public final Context context;
   /**
    * Read first in both variants: when set, variant 0 shows the waiting panel and variant 1 draws
    * no button at all.
    */
   public final MutableValue awaitingAuth;
   public final MutableValue messageOrMode;
   public final MutableValue modeOrScanning;
   public final DeviceList devices;
   public final MutableValue scanningOrChecked;
   /**
    * Read as a Number; it is the divisor of the progress percent and picks between the ratio text
    * and the placeholder text.
    */
   public final MutableValue totalHosts;
   /**
    * Only handed to the click handlers; the cards and the count text are driven by devices
    * instead.
    */
   public final DeviceList deviceEntries;
   public final MutableValue checkedOrMessage;
   public final MutableValue statusValue;
   public final MutableValue errorValue;
   public final MutableValue busyValue;
   public final MutableValue ipInput;
   public final MutableValue codeValue;
   public final MutableValue resultValue;
   public final MutableValue targetValue;

   /**
    * Variant 0 constructor. Both constructors take the same types in a different order, so the
    * first argument's type (MutableValue here, CoroutineScope in the other) selects the overload
    * and with it the variant.
    */
   public TvScanScreen(MutableValue awaitingAuth, MutableValue messageOrMode, MutableValue modeOrScanning, DeviceList devices, MutableValue scanningOrChecked, MutableValue totalHosts, MutableValue checkedOrMessage, CoroutineScope scope, Context context, DeviceList deviceEntries, MutableValue statusValue, MutableValue errorValue, MutableValue busyValue, MutableValue ipInput, MutableValue codeValue, MutableValue resultValue, MutableValue targetValue) {
      this.variant = 0;
      this.awaitingAuth = awaitingAuth;
      this.messageOrMode = messageOrMode;
      this.modeOrScanning = modeOrScanning;
      this.devices = devices;
      this.scanningOrChecked = scanningOrChecked;
      this.totalHosts = totalHosts;
      this.checkedOrMessage = checkedOrMessage;
      this.scope = scope;
      this.context = context;
      this.deviceEntries = deviceEntries;
      this.statusValue = statusValue;
      this.errorValue = errorValue;
      this.busyValue = busyValue;
      this.ipInput = ipInput;
      this.codeValue = codeValue;
      this.resultValue = resultValue;
      this.targetValue = targetValue;
   }

   /**
    * Variant 1 constructor. It stores the arguments under the same field names, so which state
    * each shared field holds follows the class comment's variant 1 mapping.
    */
   public TvScanScreen(CoroutineScope scope, Context context, MutableValue awaitingAuth, MutableValue messageOrMode, MutableValue modeOrScanning, DeviceList devices, MutableValue scanningOrChecked, MutableValue totalHosts, DeviceList deviceEntries, MutableValue checkedOrMessage, MutableValue statusValue, MutableValue errorValue, MutableValue busyValue, MutableValue ipInput, MutableValue codeValue, MutableValue resultValue, MutableValue targetValue) {
      this.variant = 1;
      this.scope = scope;
      this.context = context;
      this.awaitingAuth = awaitingAuth;
      this.messageOrMode = messageOrMode;
      this.modeOrScanning = modeOrScanning;
      this.devices = devices;
      this.scanningOrChecked = scanningOrChecked;
      this.totalHosts = totalHosts;
      this.deviceEntries = deviceEntries;
      this.checkedOrMessage = checkedOrMessage;
      this.statusValue = statusValue;
      this.errorValue = errorValue;
      this.busyValue = busyValue;
      this.ipInput = ipInput;
      this.codeValue = codeValue;
      this.resultValue = resultValue;
      this.targetValue = targetValue;
   }

   @Override
   public final Object invoke(Object o, Object o2) {
      Unit unit = Unit.INSTANCE;
      // Sentinel returned by rememberedValue when nothing is stored in the current slot. Comparing
      // against it decides whether a handler must be created.
      UiObject empty = RememberSentinel.EMPTY;
      switch(this.variant) {
      case 0: {
         Composer composer = (Composer)o;
         int changedFlags = (Integer)o2;
         BoxAlignment center = Alignments.CENTER;
         HorizontalAlignment start = Alignments.START;
         VerticalArrangement columnArrangement = Spacing.COLUMN_ARRANGEMENT;
         // Passes the flags' low bit and whether their two low bits differ from 2. When
         // shouldRender returns false nothing is drawn and skipToGroupEnd is called instead.
         if(composer.shouldRender(changedFlags & 1, (changedFlags & 3) != 2)) {
            MutableValue awaitingAuth = this.awaitingAuth;
            // Waiting takes priority over the mode: while this flag is set, neither the scan list
            // nor the IP field is drawn.
            boolean waiting = Defaults.isFlagSet(awaitingAuth);
            EmptyModifier base = EmptyModifier.INSTANCE;
            MutableValue message = this.messageOrMode;
            if(waiting) {
               // Each branch opens a group with its own key, so the waiting panel, scan panel and
               // IP entry are kept apart when the branch changes between passes.
               composer.startGroup(312979064);
               UiModifier columnModifier = Sizing.fillWidth(base, 1.0F);
               ColumnPolicy columnPolicy = ColumnLayout.columnPolicy(columnArrangement, Alignments.CENTER_HORIZONTALLY, composer, 48);
               // The key hash, current locals and materialized modifier are gathered before
               // startNode and written into the node afterwards.
               int keyHash = Long.hashCode(composer.compoundKeyHash);
               LocalMap locals = composer.currentLocals();
               UiModifier materialized = ModifierOps.materialize(composer, columnModifier);
               NodeConstructor constructor = NodeSetters.CONSTRUCTOR;
               // Every layout node follows this sequence: startNode, createNode on first insertion
               // or reuseNode otherwise, then measure policy, locals, key hash and modifier, then
               // children, and finally end(true). New nodes should copy it.
               composer.startNode();
               if(composer.inserting) {
                  composer.createNode(constructor);
               } else {
                  composer.reuseNode();
               }
               NodeSetter setPolicy = NodeSetters.SET_MEASURE_POLICY;
               Updater.set(composer, setPolicy, columnPolicy);
               NodeSetter setLocals = NodeSetters.SET_LOCALS;
               Updater.set(composer, setLocals, locals);
               NodeSetter setKeyHash = NodeSetters.SET_KEY_HASH;
               Updater.update(composer, keyHash, setKeyHash);
               NodeAction applyKeyHash = NodeSetters.APPLY_KEY_HASH;
               Updater.apply(composer, applyKeyHash);
               NodeSetter setModifier = NodeSetters.SET_MODIFIER;
               Updater.set(composer, setModifier, materialized);
               Spacers.spacer(composer, Sizing.height(base, 8.0F));
               // A 54-unit square with corner radius 27, half its side, so the background is a
               // circle behind the glyph.
               UiModifier iconBoxModifier = ModifierOps.background(Sizing.size(base, 54.0F), UiHelpers.color(4279384666L), Shapes.rounded(27.0F));
               BoxPolicy iconPolicy = BoxLayout.boxPolicy(center, false);
               int iconKeyHash = Long.hashCode(composer.compoundKeyHash);
               LocalMap iconLocals = composer.currentLocals();
               UiModifier iconMaterialized = ModifierOps.materialize(composer, iconBoxModifier);
               composer.startNode();
               if(composer.inserting) {
                  composer.createNode(constructor);
               } else {
                  composer.reuseNode();
               }
               Updater.set(composer, setPolicy, iconPolicy);
               Updater.set(composer, setLocals, iconLocals);
               Updater.update(composer, iconKeyHash, setKeyHash);
               Updater.apply(composer, applyKeyHash);
               Updater.set(composer, setModifier, iconMaterialized);
               long iconColor = UiHelpers.color(4281709823L);
               long iconSize = TextUnits.sp(28);
               TextWeight bold = TextWeight.BOLD;
               // The glyph is drawn bold at 28 sp as the circle's only child.
               Texts.text("\u2301", null, iconColor, iconSize, bold, 0L, null, 0L, 0, false, 0, 0, null, composer, 1597830, 0, 262058);
               // Closes the icon box, so the texts that follow are children of the outer column.
               composer.end(true);
               Spacers.spacer(composer, Sizing.height(base, 16.0F));
               Texts.text("\u0418\u0417\u0427\u0410\u041a\u0412\u0410\u041d\u0415 \u0417\u0410 \u0420\u0410\u0417\u0420\u0415\u0428\u0415\u041d\u0418\u0415", null, ColorValue.WHITE, TextUnits.sp(14), bold, 0L, TextAlignment.centered(), 0L, 0, false, 0, 0, null, composer, 1597830, 0, 261034);
               Spacers.spacer(composer, Sizing.height(base, 8.0F));
               // In this variant messageOrMode holds the message text, cast to String for display.
               Texts.text((String)message.getValue(), null, UiHelpers.color(4290299872L), TextUnits.sp(12), null, 0L, TextAlignment.centered(), 0L, 0, false, 0, 0, null, composer, 24960, 0, 261098);
               Spacers.spacer(composer, Sizing.height(base, 14.0F));
               Texts.text("\u041f\u043e\u0442\u0432\u044a\u0440\u0434\u0438 RSA \u043f\u0440\u043e\u0437\u043e\u0440\u0435\u0446\u0430 \u043d\u0430 \u0442\u0435\u043b\u0435\u0432\u0438\u0437\u043e\u0440\u0430", null, UiHelpers.color(4283819414L), TextUnits.sp(11), null, 0L, TextAlignment.centered(), 0L, 0, false, 0, 0, null, composer, 24966, 0, 261098);
               // Closes the column node, then the waiting group.
               composer.end(true);
               composer.end(false);
            } else {
               // Only the exact string "scan" selects the scan panel. Any other mode falls through
               // to the IP entry, including null, since areEqual accepts null.
               boolean scanMode = Intrinsics.areEqual((String)this.modeOrScanning.getValue(), "scan");
               MutableValue ipInput = this.ipInput;
               if(scanMode) {
                  composer.startGroup(315380944);
                  UiModifier columnModifier = Sizing.fillWidth(base, 1.0F);
                  ColumnPolicy columnPolicy = ColumnLayout.columnPolicy(columnArrangement, start, composer, 0);
                  int keyHash = Long.hashCode(composer.compoundKeyHash);
                  LocalMap locals = composer.currentLocals();
                  UiModifier materialized = ModifierOps.materialize(composer, columnModifier);
                  NodeConstructor constructor = NodeSetters.CONSTRUCTOR;
                  composer.startNode();
                  if(composer.inserting) {
                     composer.createNode(constructor);
                  } else {
                     composer.reuseNode();
                  }
                  NodeSetter setPolicy = NodeSetters.SET_MEASURE_POLICY;
                  Updater.set(composer, setPolicy, columnPolicy);
                  NodeSetter setLocals = NodeSetters.SET_LOCALS;
                  Updater.set(composer, setLocals, locals);
                  NodeSetter setKeyHash = NodeSetters.SET_KEY_HASH;
                  Updater.update(composer, keyHash, setKeyHash);
                  NodeAction applyKeyHash = NodeSetters.APPLY_KEY_HASH;
                  Updater.apply(composer, applyKeyHash);
                  NodeSetter setModifier = NodeSetters.SET_MODIFIER;
                  Updater.set(composer, setModifier, materialized);
                  // In variant 0 this is the scanning flag. It chooses between the progress view
                  // and the summary text, and later disables the card buttons.
                  MutableValue scanning = this.scanningOrChecked;
                  boolean isScanning = Defaults.isActive(scanning);
                  DeviceList devices = this.devices;
                  // Set to the scanning flag on both branches, so every card's button reads that
                  // flag for its enabled state.
                  ValueHolder enabledSource;
                  if(isScanning) {
                     composer.startGroup(1188553265);
                     long statusColor = UiHelpers.color(4290299872L);
                     long statusSize = TextUnits.sp(13);
                     enabledSource = scanning;
                     Texts.text("\u0421\u043a\u0430\u043d\u0438\u0440\u0430\u043d\u0435 \u043d\u0430 \u043b\u043e\u043a\u0430\u043b\u043d\u0430\u0442\u0430 \u043c\u0440\u0435\u0436\u0430...", null, statusColor, statusSize, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24966, 0, 262122);
                     Spacers.spacer(composer, Sizing.height(base, 8.0F));
                     ValueHolder total = this.totalHosts;
                     int totalCount = ((Number)total.getValue()).intValue();
                     ValueHolder checked = this.checkedOrMessage;
                     float percent;
                     // A positive total avoids a division by zero, which in float would give
                     // infinity or NaN. Before the total is known, the bar stays empty.
                     if(totalCount > 0) {
                        // Example: 37 checked of 254 gives 3700 / 254 = 14.57. If checked exceeded
                        // total, say 300 of 254 giving 118.1, it is clamped to 100.
                        percent = RangesKt.coerceIn(((Number)checked.getValue()).intValue() * 100.0F / ((Number)total.getValue()).intValue(), 0.0F, 100.0F);
                     } else {
                        percent = 0.0F;
                     }
                     UiModifier barModifier = ModifierOps.background(Sizing.height(Sizing.fillWidth(base, 1.0F), 20.0F), UiHelpers.color(4279576634L), Shapes.rounded(10.0F));
                     BoxPolicy barPolicy = BoxLayout.boxPolicy(Alignments.CENTER_START, false);
                     int barKeyHash = Long.hashCode(composer.compoundKeyHash);
                     LocalMap barLocals = composer.currentLocals();
                     UiModifier barMaterialized = ModifierOps.materialize(composer, barModifier);
                     composer.startNode();
                     if(composer.inserting) {
                        composer.createNode(constructor);
                     } else {
                        composer.reuseNode();
                     }
                     Updater.set(composer, setPolicy, barPolicy);
                     Updater.set(composer, setLocals, barLocals);
                     Updater.update(composer, barKeyHash, setKeyHash);
                     Updater.apply(composer, applyKeyHash);
                     Updater.set(composer, setModifier, barMaterialized);
                     // The fill box is drawn only for a positive percent. Otherwise an empty group
                     // with another key stands in, so both paths close one group at the shared
                     // end(false).
                     if(percent > 0.0F) {
                        composer.startGroup(1753256701);
                        // The fill takes the percent as a fraction of the bar's width (14.57
                        // becomes 0.1457) and the bar's full height, painted with a two-colour
                        // gradient.
                        UiModifier fill = Sizing.fillWidth(base, percent / 100.0F).then(Sizing.FILL_HEIGHT);
                        ColorValue[] gradientColors = new ColorValue[2];
                        long startColor = UiHelpers.color(4278876415L);
                        gradientColors[0] = new ColorValue(startColor);
                        long endColor = UiHelpers.color(4280596479L);
                        gradientColors[1] = new ColorValue(endColor);
                        BoxLayout.box(ModifierOps.backgroundBrush(fill, UiObject.gradient(CollectionsKt.listOf(gradientColors)), Shapes.rounded(10.0F), 4), composer, 0);
                     } else {
                        composer.startGroup(1711313639);
                     }
                     composer.end(false);
                     // The label spans the bar's width with centred text above the fill. The int
                     // cast drops the fraction, so 14.57 shows as 14%.
                     Texts.text((int)percent + "%", Sizing.fillWidth(base, 1.0F), ColorValue.WHITE, TextUnits.sp(10), TextWeight.BOLD, 0L, TextAlignment.centered(), 0L, 0, false, 0, 0, null, composer, 1597872, 0, 261032);
                     composer.end(true);
                     Spacers.spacer(composer, Sizing.height(base, 8.0F));
                     // With a positive total the line pairs the checked and total counts;
                     // otherwise a fixed placeholder is shown.
                     Texts.text(((Number)total.getValue()).intValue() > 0 ? Strings.concatRatio("\u041f\u0440\u043e\u0432\u0435\u0440\u0435\u043d\u0438: ", ((Number)checked.getValue()).intValue(), " / ", ((Number)total.getValue()).intValue()) : "\u041f\u043e\u0434\u0433\u043e\u0442\u043e\u0432\u043a\u0430...", null, UiHelpers.color(4285498522L), TextUnits.sp(10), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24960, 0, 262122);
                     composer.end(false);
                  } else {
                     enabledSource = scanning;
                     composer.startGroup(1191611229);
                     // Outside a scan, the line is a fixed prompt when the list is empty, or a
                     // label with the device count.
                     Texts.text(devices.isEmpty() ? "\u041d\u0430\u0442\u0438\u0441\u043d\u0438 \u201e\u0421\u041a\u0410\u041d\u0418\u0420\u0410\u0419\u201c, \u0437\u0430 \u0434\u0430 \u043f\u043e\u0442\u044a\u0440\u0441\u0438\u043c Android TV \u0443\u0441\u0442\u0440\u043e\u0439\u0441\u0442\u0432\u0430." : Strings.concatCount("\u041e\u0442\u043a\u0440\u0438\u0442\u0438 \u0443\u0441\u0442\u0440\u043e\u0439\u0441\u0442\u0432\u0430: ", devices.size()), null, UiHelpers.color(4290299872L), TextUnits.sp(13), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24960, 0, 262122);
                     composer.end(false);
                  }
                  Spacers.spacer(composer, Sizing.height(base, 12.0F));
                  // Cards are drawn only for a non-empty list; the empty case opens an empty group
                  // instead.
                  if(!devices.isEmpty()) {
                     composer.startGroup(1192525109);
                     // Walks the live list. The iterator is cast to StateListIterator, so devices
                     // must hand out that type.
                     ListIterator iterator = devices.listIterator();
                     while(true) {
                        StateListIterator cursor = (StateListIterator)iterator;
                        if(!cursor.hasNext()) {
                           break;
                        }
                        // Each device yields a card: a padded rounded box holding a row with a
                        // canvas icon, a weighted column with the title and address, and a click
                        // button.
                        TvDevice device = (TvDevice)cursor.next();
                        UiModifier cardModifier = Spacing.padding(ModifierOps.background(Sizing.fillWidth(base, 1.0F), UiHelpers.color(4279509297L), Shapes.rounded(12.0F)), 12.0F, 10.0F);
                        BoxPolicy cardPolicy = BoxLayout.boxPolicy(Alignments.TOP_START, false);
                        int cardKeyHash = Long.hashCode(composer.compoundKeyHash);
                        LocalMap cardLocals = composer.currentLocals();
                        UiModifier cardMaterialized = ModifierOps.materialize(composer, cardModifier);
                        NodeConstructor itemConstructor = NodeSetters.CONSTRUCTOR;
                        composer.startNode();
                        if(composer.inserting) {
                           composer.createNode(itemConstructor);
                        } else {
                           composer.reuseNode();
                        }
                        NodeSetter itemSetPolicy = NodeSetters.SET_MEASURE_POLICY;
                        Updater.set(composer, itemSetPolicy, cardPolicy);
                        NodeSetter itemSetLocals = NodeSetters.SET_LOCALS;
                        Updater.set(composer, itemSetLocals, cardLocals);
                        NodeSetter itemSetKeyHash = NodeSetters.SET_KEY_HASH;
                        Updater.update(composer, cardKeyHash, itemSetKeyHash);
                        NodeAction itemApplyKeyHash = NodeSetters.APPLY_KEY_HASH;
                        Updater.apply(composer, itemApplyKeyHash);
                        NodeSetter itemSetModifier = NodeSetters.SET_MODIFIER;
                        Updater.set(composer, itemSetModifier, cardMaterialized);
                        UiModifier rowModifier = Sizing.fillWidth(base, 1.0F);
                        VerticalAlignment centerVertically = Alignments.CENTER_VERTICALLY;
                        RowPolicy rowPolicy = RowLayout.rowPolicy(Spacing.ROW_ARRANGEMENT, centerVertically, composer, 48);
                        int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
                        LocalMap rowLocals = composer.currentLocals();
                        UiModifier rowMaterialized = ModifierOps.materialize(composer, rowModifier);
                        composer.startNode();
                        if(composer.inserting) {
                           composer.createNode(itemConstructor);
                        } else {
                           composer.reuseNode();
                        }
                        Updater.set(composer, itemSetPolicy, rowPolicy);
                        Updater.set(composer, itemSetLocals, rowLocals);
                        Updater.update(composer, rowKeyHash, itemSetKeyHash);
                        Updater.apply(composer, itemApplyKeyHash);
                        Updater.set(composer, itemSetModifier, rowMaterialized);
                        UiModifier iconModifier = Sizing.size(base, 30.0F);
                        // The icon's draw callback has no inputs, so it is created once per card
                        // slot and reused on later passes.
                        Object drawIcon = composer.rememberedValue();
                        if(drawIcon == empty) {
                           drawIcon = new CommandDispatcher(18);
                           composer.updateRememberedValue(drawIcon);
                        }
                        ScreenParts.canvas(iconModifier, (Function1)drawIcon, composer, 54);
                        Spacers.spacer(composer, Sizing.width(10.0F));
                        // Weight 1 with fill set lets the text column take the row's remaining
                        // width, pushing the button to the row's end.
                        WeightModifier weight = new WeightModifier(1.0F, true);
                        ColumnPolicy textColumnPolicy = ColumnLayout.columnPolicy(columnArrangement, start, composer, 0);
                        int textKeyHash = Long.hashCode(composer.compoundKeyHash);
                        LocalMap textLocals = composer.currentLocals();
                        UiModifier textMaterialized = ModifierOps.materialize(composer, weight);
                        composer.startNode();
                        if(composer.inserting) {
                           composer.createNode(itemConstructor);
                        } else {
                           composer.reuseNode();
                        }
                        Updater.set(composer, itemSetPolicy, textColumnPolicy);
                        Updater.set(composer, itemSetLocals, textLocals);
                        Updater.update(composer, textKeyHash, itemSetKeyHash);
                        Updater.apply(composer, itemApplyKeyHash);
                        Updater.set(composer, itemSetModifier, textMaterialized);
                        long white = ColorValue.WHITE;
                        long titleSize = TextUnits.sp(13);
                        TextWeight bold = TextWeight.BOLD;
                        Texts.text("Android TV", null, white, titleSize, bold, 0L, null, 0L, 0, false, 0, 0, null, composer, 1597830, 0, 262058);
                        Texts.text(device.address, null, UiHelpers.color(4287735226L), TextUnits.sp(11), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24960, 0, 262122);
                        composer.end(true);
                        UiModifier buttonModifier = ModifierOps.background(Sizing.height(base, 34.0F), UiHelpers.color(4279136058L), Shapes.rounded(9.0F));
                        // Enabled only while the scanning flag is false, so no card can be clicked
                        // during a scan.
                        boolean enabled = !(Boolean)enabledSource.getValue();
                        CoroutineScope scope = this.scope;
                        boolean scopeChanged = composer.changedInstance(scope);
                        Context context = this.context;
                        // Uses | rather than ||, so every change check runs on each pass. The
                        // handler is rebuilt when scope, context or this card's device differs
                        // from the last pass.
                        boolean changed = scopeChanged | composer.changedInstance(context) | composer.changed(device);
                        Object onConnect = composer.rememberedValue();
                        if(changed || onConnect == empty) {
                           // Each card's handler captures its own device, together with the shared
                           // state values and both lists.
                           ConnectDeviceAction action = new ConnectDeviceAction(device, scope, this.deviceEntries, this.statusValue, awaitingAuth, message, this.errorValue, context, busyValue, ipInput, this.codeValue, resultValue, this.targetValue);
                           composer.updateRememberedValue(action);
                           onConnect = action;
                        }
                        // The clickable wraps the 34-unit-high background with the enabled flag
                        // and stored handler, and the result is then padded by 12 horizontally and
                        // 0 vertically.
                        UiModifier clickModifier = Spacing.paddingDefault(UiHelpers.clickable(buttonModifier, enabled, null, (Function0)onConnect, 14), 12.0F, 0.0F, 2);
                        BoxPolicy buttonPolicy = BoxLayout.boxPolicy(center, false);
                        int buttonKeyHash = Long.hashCode(composer.compoundKeyHash);
                        LocalMap buttonLocals = composer.currentLocals();
                        UiModifier buttonMaterialized = ModifierOps.materialize(composer, clickModifier);
                        composer.startNode();
                        if(composer.inserting) {
                           composer.createNode(itemConstructor);
                        } else {
                           composer.reuseNode();
                        }
                        Updater.set(composer, itemSetPolicy, buttonPolicy);
                        Updater.set(composer, itemSetLocals, buttonLocals);
                        Updater.update(composer, buttonKeyHash, itemSetKeyHash);
                        Updater.apply(composer, itemApplyKeyHash);
                        Updater.set(composer, itemSetModifier, buttonMaterialized);
                        Texts.text("\u0421\u0412\u042a\u0420\u0416\u0418", null, white, TextUnits.sp(10), bold, 0L, null, 0L, 0, false, 0, 0, null, composer, 1597830, 0, 262058);
                        // These three ends close the button box, the row and the card, in that
                        // order.
                        composer.end(true);
                        composer.end(true);
                        composer.end(true);
                        Spacers.spacer(composer, Sizing.height(base, 8.0F));
                     }
                  } else {
                     // Stands in for the list group when there are no devices, keeping the group
                     // count equal to the list case.
                     composer.startGroup(1147745702);
                  }
                  // Closes the list or empty group, then the scan column node, then the scan-mode
                  // group.
                  composer.end(false);
                  composer.end(true);
                  composer.end(false);
               } else {
                  // Any mode other than "scan" gets a plain column with a prompt line and an IP
                  // text field.
                  composer.startGroup(326199386);
                  ColumnPolicy columnPolicy = ColumnLayout.columnPolicy(columnArrangement, start, composer, 0);
                  int keyHash = Long.hashCode(composer.compoundKeyHash);
                  LocalMap locals = composer.currentLocals();
                  UiModifier materialized = ModifierOps.materialize(composer, base);
                  NodeConstructor constructor = NodeSetters.CONSTRUCTOR;
                  composer.startNode();
                  if(composer.inserting) {
                     composer.createNode(constructor);
                  } else {
                     composer.reuseNode();
                  }
                  Updater.set(composer, NodeSetters.SET_MEASURE_POLICY, columnPolicy);
                  Updater.set(composer, NodeSetters.SET_LOCALS, locals);
                  Updater.update(composer, keyHash, NodeSetters.SET_KEY_HASH);
                  Updater.apply(composer, NodeSetters.APPLY_KEY_HASH);
                  Updater.set(composer, NodeSetters.SET_MODIFIER, materialized);
                  Texts.text("\u0412\u044a\u0432\u0435\u0434\u0438 IP \u0430\u0434\u0440\u0435\u0441 \u043d\u0430 \u0442\u0435\u043b\u0435\u0432\u0438\u0437\u043e\u0440\u0430", null, UiHelpers.color(4290299872L), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 390, 0, 262138);
                  Spacers.spacer(composer, Sizing.height(base, 12.0F));
                  // The field shows the current ipInput text on every pass.
                  String ipText = (String)ipInput.getValue();
                  Object onIpChange = composer.rememberedValue();
                  // The change callback is stored once and never rebuilt, so it stays bound to the
                  // ipInput it was first created with.
                  if(onIpChange == empty) {
                     onIpChange = new StateSetter(ipInput, 2);
                     composer.updateRememberedValue(onIpChange);
                  }
                  TextInputs.textField(ipText, (Function1)onIpChange, null, false, null, ScreenParts.IP_PLACEHOLDER, null, null, null, null, true, 0, 0, null, null, composer, 1572912, 8257468);
                  composer.end(true);
                  composer.end(false);
               }
            }
         } else {
            // A skipped pass opens no groups, so none are closed here.
            composer.skipToGroupEnd();
         }
         return unit;
      }
      default: {
         Composer composer = (Composer)o;
         int changedFlags = (Integer)o2;
         // Same skip test as variant 0, using the low two flag bits.
         if(composer.shouldRender(changedFlags & 1, (changedFlags & 3) != 2)) {
            MutableValue awaitingAuth = this.awaitingAuth;
            // While waiting, an empty keyed group takes the button's place, so nothing appears
            // under the waiting panel.
            if(Defaults.isFlagSet(awaitingAuth)) {
               composer.startGroup(1394014312);
               composer.end(false);
            } else {
               // Here messageOrMode is the mode string. When both variants share the same mode
               // value, the button matches the panel drawn by variant 0.
               boolean scanMode = Intrinsics.areEqual((String)this.messageOrMode.getValue(), "scan");
               CoroutineScope scope = this.scope;
               Context context = this.context;
               DeviceList deviceEntries = this.deviceEntries;
               if(scanMode) {
                  composer.startGroup(1394249168);
                  MutableValue scanState = this.modeOrScanning;
                  // modeOrScanning is the scanning flag in this variant, so the scan button is
                  // disabled while a scan runs.
                  boolean enabled = !Defaults.isActive(scanState);
                  ButtonColorSet colors = ButtonStyles.colors(UiHelpers.color(4279592447L), composer);
                  // Only scope and context are compared. The lists and values the scan handler
                  // captures are fields of this instance and are not checked.
                  boolean changed = composer.changedInstance(scope) | composer.changedInstance(context);
                  Object onScan = composer.rememberedValue();
                  DeviceList devices = this.devices;
                  if(changed || onScan == empty) {
                     // Receives scanningOrChecked, which is the checked-hosts counter in this
                     // variant, along with totalHosts, the scan flag and both lists that the panel
                     // reads.
                     StartScanAction action = new StartScanAction(devices, scope, this.scanningOrChecked, this.totalHosts, scanState, context, deviceEntries);
                     composer.updateRememberedValue(action);
                     onScan = action;
                  }
                  // The label is a composable lambda given the device list and the scan flag, so
                  // it follows the same state as the panel above.
                  Buttons.button((Function0)onScan, null, enabled, null, colors, null, null, ComposableLambdas.composableLambda(-1516991193, new ButtonLabelLambda(1, devices, scanState), composer), composer, 805306368, 490);
                  composer.end(false);
               } else {
                  composer.startGroup(1397615396);
                  boolean changed = composer.changedInstance(scope) | composer.changedInstance(context);
                  Object onConnect = composer.rememberedValue();
                  if(changed || onConnect == empty) {
                     // checkedOrMessage, the message text in this variant, and ipInput go to the
                     // connect handler along with the shared status, error, busy, code, result and
                     // target values.
                     ConnectByIpAction action = new ConnectByIpAction(this.checkedOrMessage, scope, deviceEntries, this.statusValue, awaitingAuth, this.errorValue, busyValue, context, this.ipInput, this.codeValue, resultValue, this.targetValue);
                     composer.updateRememberedValue(action);
                     onConnect = action;
                  }
                  // The label content is the shared ScreenParts constant instead of a lambda built
                  // per pass.
                  Buttons.button((Function0)onConnect, null, false, null, ButtonStyles.colors(UiHelpers.color(4279592447L), composer), null, null, ScreenParts.CONNECT_BUTTON_CONTENT, composer, 805306368, 494);
                  composer.end(false);
               }
            }
         } else {
            composer.skipToGroupEnd();
         }
         return unit;
      }
      }
   }
}
