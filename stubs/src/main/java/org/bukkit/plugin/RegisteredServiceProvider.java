// Stand-in for Paper's RegisteredServiceProvider.
package org.bukkit.plugin;

/**
 * A provider registered for a service class.
 */
public record RegisteredServiceProvider<T>(T provider) {
    public T getProvider() { return provider; }
}
