/*
 * Adds nothing to the circular-reveal frame layout: it keeps whatever overlay drawable and reveal
 * info it is given.
 */
package com.google.android.material.transformation;

import com.google.android.material.circularreveal.CircularRevealFrameLayout;

public class TransformationChildLayout extends CircularRevealFrameLayout {
}
