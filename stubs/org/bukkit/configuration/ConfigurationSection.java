// Stand-in for the Bukkit server API: a section of a configuration.
package org.bukkit.configuration;

public interface ConfigurationSection{
}
