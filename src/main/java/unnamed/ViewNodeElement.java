/*
 * Describes a layout element carrying a modifier, alignment and transform. createNode builds a
 * ModifierNode from them; updateNode copies them into an existing node, recreates an attached node
 * when the transform, host view or density changed, and then refreshes it. equals compares
 * identity, while hashCode combines the three fields' hashes with fixed constants.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ViewNodeElement extends NodeElement {
    public final ModifierSpec modifier;
    public final AlignmentSpec alignment;
    public final TransformSpec transform;

    public ViewNodeElement(ModifierSpec modifier, AlignmentSpec alignment, TransformSpec transform) {
        this.modifier = modifier;
        this.alignment = alignment;
        this.transform = transform;
    }

    @Override
    public final Node createNode() {
        return new ModifierNode(this.modifier, this.alignment, this.transform);
    }

    @Override
    public final boolean equals(Object obj) {
        // Two elements with the same settings are never equal, so every new element counts as
        // changed.
        return this == obj;
    }

    @Override
    public final void updateNode(Node node) {
        ModifierNode modifierNode = (ModifierNode) node;
        // Previous values are captured before being overwritten, since the change test needs them.
        TransformSpec previousTransform = modifierNode.transform;
        View previousView = modifierNode.view;
        DensityValue previousDensity = modifierNode.density;
        modifierNode.modifier = this.modifier;
        modifierNode.alignment = this.alignment;
        TransformSpec transformSpec = this.transform;
        modifierNode.transform = transformSpec;
        // Current view and density are read after the new settings are stored.
        View view = ComposeDefaults.requireView(modifierNode);
        DensityValue density = Defaults.requireLayoutNode(modifierNode).density;
        if (modifierNode.attachment != null) {
            StyleSpec defaultStyle = NodeDefaults.DEFAULT_STYLE;
            // Recreate when any setting, the view or the density changed.
            if ((!Float.isNaN(Float.NaN) || !Float.isNaN(Float.NaN)) && !transformSpec.isEnabled()
                    || !DpUtils.equal(Float.NaN, Float.NaN) || !DpUtils.equal(Float.NaN, Float.NaN)
                    || !transformSpec.equals(previousTransform) || !view.equals(previousView)
                    || !Intrinsics.areEqual(density, previousDensity)) {
                modifierNode.recreate();
            }
        }
        // Refresh runs on every update, whether or not the node was recreated.
        modifierNode.refresh();
    }

    @Override
    public final int hashCode() {
        int hash = HashCombiner.combineBoolean(HashCombiner.combineFloat(Float.NaN,
                HashCombiner.combineFloat(Float.NaN,
                        HashCombiner.combineLong(HashCombiner.combineBoolean(
                                HashCombiner.combineFloat(Float.NaN, this.modifier.hashCode() * 961, 31), 31, true),
                                31, 9205357640488583168L),
                        31),
                31), 31, true);
        // Identical objects always hash alike, so equal elements still get equal hashes.
        int combined = (this.alignment.hashCode() + hash) * 31;
        return this.transform.hashCode() + combined;
    }
}
