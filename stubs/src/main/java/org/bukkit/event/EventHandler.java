// Stand-in for Paper's EventHandler annotation.
package org.bukkit.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a listener method that the plug-in manager calls with each matching event.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface EventHandler {
    /**
     * Has no ignoreCancelled element, which Paper's annotation has.
     */
    EventPriority priority() default EventPriority.NORMAL;
}
