/*
 * Pairs a key with a provider and turns them into element nodes. create asks the provider for a
 * measure node for the key and attaches it to a fresh node. update asks again and swaps the node's
 * current measure node for the new one. Equality and hashing use both fields.
 */
package unnamed;

final class ContentElement extends ElementHolder {

    public final ElementKey key;
    public final ElementProvider provider;

    public ContentElement(ElementKey key, ElementProvider provider) {
        this.key = key;
        this.provider = provider;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ContentElement)) return false;

        ContentElement element = (ContentElement) other;
        if (!Intrinsics.areEqual(key, element.key)) return false;
        if (!Intrinsics.areEqual(provider, element.provider)) return false;
        return true;
    }

    @Override
    public final ElementNode create() {
        MeasureNode measureNode = provider.provide(key);
        ElementNodeImpl node = new ElementNodeImpl();
        node.current = measureNode;
        node.attach(measureNode);
        return node;
    }

    @Override
    public final void update(ElementNode node) {
        ElementNodeImpl elementNodeImpl = (ElementNodeImpl) node;
        MeasureNode measureNode = provider.provide(key);
        // The old measure node is detached before current is overwritten, because after that line
        // the node no longer holds a reference to it.
        elementNodeImpl.detach(elementNodeImpl.current);
        elementNodeImpl.current = measureNode;
        elementNodeImpl.attach(measureNode);
    }

    @Override
    public final int hashCode() {
        // Computes key * 31 + provider, using the same two fields that equals compares, so equal
        // elements hash alike.
        int result = key.hashCode();
        result *= 31;
        result += provider.hashCode();
        return result;
    }
}
