/*
 * Wraps the over-scroll library's vertical bounce decorator without adding behavior: both
 * constructors pass their arguments straight to the superclass and attach only delegates to it, so
 * it acts exactly as the parent decorator.
 */
package com.cyvitia.app.feature.memory.view;

import me.everything.android.ui.overscroll.VerticalOverScrollBounceEffectDecorator;
import me.everything.android.ui.overscroll.adapters.IOverScrollDecoratorAdapter;

public class DetachableVerticalOverScrollBounceEffectDecorator extends VerticalOverScrollBounceEffectDecorator {
    public DetachableVerticalOverScrollBounceEffectDecorator(IOverScrollDecoratorAdapter viewAdapter) {
        super(viewAdapter);
    }

    public DetachableVerticalOverScrollBounceEffectDecorator(IOverScrollDecoratorAdapter viewAdapter, float dragFriction, float snapBackFriction, float deceleration) {
        super(viewAdapter, dragFriction, snapBackFriction, deceleration);
    }

    @Override
    public void attach() {
        super.attach();
    }
}
