// Stand-in for the Bukkit server: plugins folder, console, players, ops, the plug-in's listeners
// and tasks. Its package is not versioned; org.bukkit.craftbukkit.<version>.CraftServer are.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.server.EntityPlayer;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.craftbukkit.entity.CraftPlayer;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class Server implements PluginManager, BukkitScheduler {

	public File pluginsFolder = new File("plugins");
	public final List<String> consoleLines = new ArrayList<>();
	public final Map<String, CraftPlayer> players = new LinkedHashMap<>();
	public final Set<String> ops = new HashSet<>();
	private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<>();

	final ConsoleCommandSender console = message -> {
		consoleLines.add(message);
		System.out.println(message);
	};

	/** Makes the player object of this server's version for a joining player. */
	public CraftPlayer newPlayer(String name) {
		return new CraftPlayer(name, new EntityPlayer());
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(new SimpleEntry<>(listener, method));
			}
		}
	}

	/** Hands the event to each registered handler that takes its type. */
	public void callEvent(Object event) throws ReflectiveOperationException {
		for (Map.Entry<Listener, Method> handler : handlers) {
			if (handler.getValue().getParameterTypes()[0].isInstance(event)) {
				handler.getValue().invoke(handler.getKey(), event);
			}
		}
	}

	@Override
	public void enablePlugin(Plugin plugin) {
		((JavaPlugin) plugin).setEnabled(true);
	}

	@Override
	public void disablePlugin(Plugin plugin) {
		((JavaPlugin) plugin).setEnabled(false);
	}

	/** Runs the task at once on the calling thread; no task handle is kept. */
	@Override
	public BukkitTask runTask(Plugin plugin, Runnable task) {
		task.run();
		return null;
	}
}
