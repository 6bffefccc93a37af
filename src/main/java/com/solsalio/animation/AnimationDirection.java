/*
 * Has a single value, OUT, and is the type that the slide transitions' constructors take.
 */
package com.solsalio.animation;

/**
 * Which way a slide transition moves the content; the curtains use only OUT: from its place out
 * of sight.
 */
public enum AnimationDirection {
	OUT
}
