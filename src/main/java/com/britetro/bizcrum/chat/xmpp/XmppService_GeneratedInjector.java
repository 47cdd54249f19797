/*
 * Entry point installed in ServiceComponent. Hilt_XmppService casts its component to this type and
 * calls injectXmppService from injectIfNecessary.
 */
package com.britetro.bizcrum.chat.xmpp;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = XmppService.class
)
@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
public interface XmppService_GeneratedInjector {
  void injectXmppService(XmppService xmppService);
}
