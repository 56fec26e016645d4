/*
 * Adds nothing to the circular-reveal card: it keeps whatever overlay drawable and reveal info it
 * is given.
 */
package com.google.android.material.transformation;

import com.google.android.material.circularreveal.cardview.CircularRevealCardView;

public class TransformationChildCard extends CircularRevealCardView {
}
