package com.google.android.material.circularreveal.cardview;

import com.google.android.material.circularreveal.CircularRevealFrameLayout;

/**
 * Stand-in for the Material Components circular-reveal card view; it reveals as the frame layout
 * does.
 */
public class CircularRevealCardView extends CircularRevealFrameLayout {
}
