/*
 * Base for animations, with empty onStart and onFinish hooks to override; copy and clone both
 * return a copy that has its own items list.
 */
package com.raltaria;

import java.util.ArrayList;

/**
 * Base class of the animations; copies share the items of the original in a new list.
 */
public abstract class AnimationBase implements Cloneable {

    ArrayList items = null; 

    public void onStart() {
    }

    public void onFinish() {
    }

    public AnimationBase copy() {
        try {
            AnimationBase res_anim = (AnimationBase) super.clone();
            if (this.items != null) {
            	ArrayList oldColDef = this.items;
            	// super.clone only copied the reference, so without this the copy and the original
            	// would add to and remove from one list; a null items stays null in the copy.
            	res_anim.items = new ArrayList();
                int n = oldColDef.size();
                for (int i = 0; i < n; i++) {
                    res_anim.items.add(oldColDef.get(i));
                }
            }
            return res_anim;
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so super.clone does not throw this here.
            throw new AssertionError();
        }
    }

    @Override
    public Object clone() {
        return copy();
    }
}
