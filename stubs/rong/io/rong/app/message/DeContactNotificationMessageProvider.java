// Stands in for the RongCloud demo's io.rong.app.message.DeContactNotificationMessageProvider:
// the chat template for contact notices. The stand-in's chat screen shows every message as text,
// so this only has to exist for RongIM.registerMessageTemplate.
package io.rong.app.message;

public class DeContactNotificationMessageProvider {
}
