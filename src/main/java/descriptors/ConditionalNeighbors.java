/*
 * Supplies neighbors for a graph traversal over member descriptors. A member's neighbors are its
 * overridden descriptors, optionally taken from its original descriptor first.
 */
package descriptors;

import app.util6.Traversal;
import members.MemberDescriptor;

import java.util.Collection;

import kotlin.collections.CollectionsKt;

final class ConditionalNeighbors implements Traversal.NeighborsProvider {
    private final boolean useOriginal;

    public ConditionalNeighbors(boolean z) {
        this.useOriginal = z;
    }

    @Override
    public Iterable getNeighbors(Object o) {
        MemberDescriptor memberDescriptor = (MemberDescriptor) o;
        // When useOriginal is set, neighbors come from getOriginal() rather than from the given
        // descriptor. A null node or a null overridden collection yields an empty list, so the
        // traversal stops there.
        memberDescriptor = (memberDescriptor == null || !this.useOriginal) ? memberDescriptor : memberDescriptor.getOriginal();
        if (memberDescriptor != null) {
            Collection overriddenDescriptors = memberDescriptor.getOverriddenDescriptors();
            if (overriddenDescriptors != null) {
                return overriddenDescriptors;
            }
        }
        return CollectionsKt.emptyList();
    }
}
