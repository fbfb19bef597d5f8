/*
 * Describes a value node: create builds a fresh ValueNode bound to this element's resolver, and
 * update moves an existing node to a new resolver. The node is invalidated only when its resolved
 * value actually changes. Equality and hashing both follow the resolver.
 */
package unnamed;

final class ValueNodeElement extends NodeElement
{
    public final ValueResolver resolver;

    public ValueNodeElement(ValueResolver resolver)
    {
        this.resolver = resolver;
    }

    @Override
    public final Node create()
    {
        // All value slots start from the shared empty value
        BaseValue empty = Defaults.EMPTY;
        ValueNode valueNode = new ValueNode();
        valueNode.initialValue = empty;
        valueNode.previousValue = empty;
        valueNode.resolved = empty;
        // The node keeps this resolver so that a later update can tell whether it changed.
        valueNode.resolver = this.resolver;
        return valueNode;
    }

    @Override
    public final boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o instanceof ValueNodeElement)
        {
            ValueNodeElement that = (ValueNodeElement) o;
            // Resolvers are compared by reference, so two distinct but equivalent resolvers make
            // unequal elements.
            if (this.resolver == that.resolver)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void update(Node node)
    {
        ValueNode valueNode = (ValueNode) node;
        ValueResolver oldResolver = valueNode.resolver;
        ValueResolver newResolver = this.resolver;
        // With the same resolver instance there is nothing to do, and the node keeps its resolved
        // value.
        if (oldResolver != newResolver)
        {
            valueNode.resolver = newResolver;
            Key2 key = valueNode.key;
            // A node with no key has nothing to resolve, so only its resolver is swapped.
            if (key != null)
            {
                ResolvedValue resolvedValue = (ResolvedValue) newResolver.resolve(key);
                // Invalidating only when the result differs skips needless work when the new
                // resolver yields an equal value.
                if (!Equality.equal(resolvedValue, valueNode.resolved))
                {
                    valueNode.resolved = resolvedValue;
                    valueNode.invalidate();
                }
            }
        }
    }

    @Override
    public final int hashCode()
    {
        // Equal elements share one resolver instance, so their hashes match.
        return this.resolver.hashCode();
    }
}
