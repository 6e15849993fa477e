package com.ta.utdid2.device;

import android.content.Context;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/** The utdid stored in the file "utdid" of the app's files directory. */
public class UtdidStore {
	private static UtdidStore instance;
	private Path path;

	/** @return the one store of this process. */
	public static synchronized UtdidStore getInstance(Context context) {
		if (instance == null) {
			instance = new UtdidStore();
			instance.path = context.getFilesDir().toPath().resolve("utdid");
		}
		return instance;
	}

	/** @return the stored utdid as written, or NULL without one. */
	public String getValue() {
		try {
			return new String(Files.readAllBytes(path));
		} catch (IOException e) {
			return null;
		}
	}
}
