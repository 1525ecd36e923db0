/*
 * Wraps a list in a Kotlin Function0, so each invocation passes that list to
 * DeserializedClassMemberScope.j and returns the result unchanged.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor;

public class ClassMemberScopeSupplier implements Function0 {
    public final List members;

    public ClassMemberScopeSupplier(List members) {
        this.members = members;
    }

    @Override
    public Object invoke() {
        return DeserializedClassDescriptor.DeserializedClassMemberScope.j(members);
    }
}
