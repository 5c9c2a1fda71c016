package com.raltaria;

import android.os.Handler;
import android.os.Message;
import android.view.animation.AnimationUtils;

import java.util.ArrayList;

class AnimationHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        boolean callAgain = true;
        ArrayList<FrameAnimator> animations = FrameAnimator.activeAnimations.get();
        ArrayList<FrameAnimator> delayedAnims = FrameAnimator.delayedAnimations.get();
        switch (msg.what) {
            // Message 0 starts the pending animations, then processes the current frame.
            case 0:
                ArrayList<FrameAnimator> pendingAnimations = FrameAnimator.pendingAnimations.get();
                // A further frame is scheduled only if nothing was animating before
                boolean isAnimating = animations.size() > 0 || delayedAnims.size() > 0;
                // If anything was active or delayed before this message, this call schedules no
                // further frame.
                callAgain = !isAnimating;

                // Keep looping while there are items on the pending list
                while (pendingAnimations.size() > 0) {
                    // A snapshot is taken and the shared list cleared first, because starting an
                    // animation can add new pending entries; the while loop repeats until a pass
                    // adds none.
                    ArrayList<FrameAnimator> pending = (ArrayList<FrameAnimator>) pendingAnimations.clone();
                    pendingAnimations.clear();
                    int count = pending.size();
                    for (int i = 0; i < count; ++i) {
                        FrameAnimator anim = pending.get(i);
                        // If the animation has a startDelay, place it on the delayed list
                        if (anim.startDelay == 0) {
                            anim.startAnimation();
                        } else {
                            delayedAnims.add(anim);
                        }
                    }
                }
                break;
            // Message 1 processes the next frame.
            case 1:
                break;
            default:
                // Unknown message codes return without processing a frame.
                return;
        }
        final long currentTime = AnimationUtils.currentAnimationTimeMillis();

        // Remove delayed animations on the list whose start time has passed
        // and start them
        int numDelayedAnims = delayedAnims.size();
        ArrayList<FrameAnimator> doneAnims = FrameAnimator.readyAnimations.get();
        ArrayList<FrameAnimator> startingAnims = FrameAnimator.endingAnimations.get();
        for (int i = 0; i < numDelayedAnims; ++i) {
            FrameAnimator anim = delayedAnims.get(i);
            // Ready animations are collected first and removed afterwards, so delayedAnims is not
            // changed while it is being iterated.
            if (anim.delayedAnimationFrame(currentTime)) {
                doneAnims.add(anim);
            }
        }

        numDelayedAnims = doneAnims.size();
        if (numDelayedAnims > 0) {
            for (int i = 0; i < numDelayedAnims; ++i) {
                FrameAnimator anim = doneAnims.get(i);
                anim.startAnimation();
                anim.running = true;
                delayedAnims.remove(anim);
            }
            doneAnims.clear();
        }
        // Process each animation on the list. If the animation is done, remove it
        // from the list.
        int numAnims = animations.size();
        int i = 0;
        // An animation can leave the list during animationFrame. When the size shrinks, the index
        // stays, the count drops, and the animation is taken off the ending list.
        while (i < numAnims) {
            FrameAnimator anim = animations.get(i);
            if (anim.animationFrame(currentTime)) {
                startingAnims.add(anim);
            }
            if (animations.size() == numAnims) {
                ++i;
            } else {
                --numAnims;
                startingAnims.remove(anim);
            }
        }
        if (startingAnims.size() > 0) {
            // endAnimation runs only after the frame loop, so removals it causes cannot disturb
            // that loop.
            for (int j = 0; j < startingAnims.size(); ++j) {
                startingAnims.get(j).endAnimation();
            }
            startingAnims.clear();
        }
        // If there are still active or delayed animations, schedule the next frame.
        if (callAgain && (!animations.isEmpty() || !delayedAnims.isEmpty())) {
            // The delay subtracts the time spent on this frame and is never below 0; for example,
            // frameDelay 10 with 4 ms of work gives 6 ms.
            sendEmptyMessageDelayed(1,
                    Math.max(0, FrameAnimator.frameDelay - (AnimationUtils.currentAnimationTimeMillis() - currentTime)));
        }
    }
}
