/*
 * Holds a replaceable store and cache plus a pending list, and on construction passes a
 * BindingBase built from itself to broadcast's a method.
 */
package app.core.events;

import java.util.ArrayList;

import w9.s_2;

import x5.f_2;

public final class EventBus {
    public volatile ba.a_2 store = new ba.b_2();
    public final ArrayList pending = new ArrayList();
    public volatile aa.a_2 cache = new f_2(10);

    public EventBus(db.b_2 broadcast) {
        BindingBase binding = new BindingBase(this);
        ((s_2) broadcast).a(binding);
    }
}
