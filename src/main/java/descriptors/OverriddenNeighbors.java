/*
 * Stateless traversal neighbor provider that maps each overridden descriptor of a callable member
 * to that descriptor's original. The shared INSTANCE can be reused.
 */
package descriptors;

import app.util6.Traversal;
import members.CallableMemberDescriptor;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

final class OverriddenNeighbors implements Traversal.NeighborsProvider {
    public static final OverriddenNeighbors INSTANCE = new OverriddenNeighbors();

    public OverriddenNeighbors() {
    }

    @Override
    public Iterable getNeighbors(Object o) {
        CallableMemberDescriptor callableMemberDescriptor = (CallableMemberDescriptor) o;
        Iterable<CallableMemberDescriptor> overriddenDescriptors = (Iterable) callableMemberDescriptor.getOverriddenDescriptors();
        // The list holds one original per overridden descriptor, in iteration order, with
        // duplicates kept. The node must be non-null because it is dereferenced without a check.
        ArrayList arrayList = new ArrayList(CollectionsKt.m(overriddenDescriptors));
        for (CallableMemberDescriptor original : overriddenDescriptors) {
            arrayList.add(original.getOriginal());
        }
        return arrayList;
    }
}
