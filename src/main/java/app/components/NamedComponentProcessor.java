/*
 * Copies the registrar's components into a new list in the same order. A component with a non-null
 * a is rebuilt with its other constructor arguments unchanged, except that a new e_2 built from
 * the component and its a goes between e and g.
 */
package app.components;

import com.google.firebase.components.ComponentRegistrar;

import cq.b_2;
import cq.f;

import java.util.ArrayList;
import java.util.List;

import ys.e_2;

public final class NamedComponentProcessor implements f {
    @Override
    public final List<b_2<?>> a(ComponentRegistrar componentRegistrar) {
        ArrayList arrayList = new ArrayList();
        for (b_2<?> component : componentRegistrar.getComponents()) {
            String name = component.a;
            // Components whose a is null are added as they are.
            if (name != null) {
                component = new b_2<>(name, component.b, component.c, component.d, component.e, new e_2(1, component, name), component.g);
            }
            arrayList.add(component);
        }
        return arrayList;
    }
}
