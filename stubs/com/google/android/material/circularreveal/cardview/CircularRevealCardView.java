package com.google.android.material.circularreveal.cardview;

import com.google.android.material.circularreveal.CircularRevealFrameLayout;

/**
 * Stand-in for the other circular-reveal widget of the shrunk Material build; it reveals as b_2
 * does.
 */
public class CircularRevealCardView extends CircularRevealFrameLayout {
}
