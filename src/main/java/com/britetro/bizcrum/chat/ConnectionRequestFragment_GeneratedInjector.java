/*
 * Declares the Hilt entry point, installed in the fragment component, whose one method lets that
 * component inject the fields of a ConnectionRequestFragment instance.
 */
package com.britetro.bizcrum.chat;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = ConnectionRequestFragment.class
)
@GeneratedEntryPoint
public interface ConnectionRequestFragment_GeneratedInjector {
  void injectConnectionRequestFragment(ConnectionRequestFragment connectionRequestFragment);
}
