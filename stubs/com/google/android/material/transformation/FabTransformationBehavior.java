package com.google.android.material.transformation;

/**
 * Stand-in for the Material Components FAB transformation behaviour: only its type is used, as
 * an argument that the reveal listeners in this package do not keep.
 */
public class FabTransformationBehavior {
}
