/*
 * Declares the Hilt entry point, installed in the fragment component, whose one method lets that
 * component inject the fields of a ChatFragmentV2.
 */
package com.britetro.bizcrum.chat;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = ChatFragmentV2.class
)
@GeneratedEntryPoint
public interface ChatFragmentV2_GeneratedInjector {
  void injectChatFragmentV2(ChatFragmentV2 chatFragmentV2);
}
