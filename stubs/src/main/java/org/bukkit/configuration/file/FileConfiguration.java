// Stand-in for the server: a plug-in's YAML config, read by dotted path. A missing key gives 0,
// null, false or an empty list.
package org.bukkit.configuration.file;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class FileConfiguration {
	private final Map<?, ?> root;

	public FileConfiguration(Map<?, ?> root) {
		this.root = root == null ? Collections.emptyMap() : root;
	}

	private Object get(String path) {
		Object at = root;
		for (String key : path.split("\\.")) {
			if (!(at instanceof Map)) {
				return null;
			}
			at = ((Map<?, ?>) at).get(key);
		}
		return at;
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null || value instanceof Map || value instanceof List ? null : value.toString();
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		Object value = get(path);
		if (value instanceof List) {
			for (Object o : (List<?>) value) {
				// Every element is turned to text here, maps and nulls included, whereas Bukkit
				// keeps only strings and primitive wrappers.
				list.add(String.valueOf(o));
			}
		}
		return list;
	}
}
