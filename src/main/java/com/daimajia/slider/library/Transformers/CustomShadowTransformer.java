/*
 * Declares an empty class with no fields or methods.
 */
package com.daimajia.slider.library.Transformers;

public class CustomShadowTransformer
{

}
