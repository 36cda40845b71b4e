package com.zenlenix.kingkong.managers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

import android.content.Context;

/**
 * Identifier of this installation: a random UUID made on the first call and kept in a file in
 * the app's private storage, so it stays the same across launches.
 */
public class Installation {

	private static final String INSTALLATION = "INSTALLATION";
	private static String sID = null;

	public synchronized static String getIdentifier(Context context) {
		if (sID == null) {
			File installation = new File(context.getFilesDir(), INSTALLATION);
			try {
				if (!installation.exists())
					writeInstallationFile(installation);
				sID = readInstallationFile(installation);
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
		return sID;
	}

	private static String readInstallationFile(File installation) throws IOException {
		RandomAccessFile f = new RandomAccessFile(installation, "r");
		byte[] bytes = new byte[(int) f.length()];
		f.readFully(bytes);
		f.close();
		return new String(bytes, "UTF-8");
	}

	private static void writeInstallationFile(File installation) throws IOException {
		FileOutputStream out = new FileOutputStream(installation);
		out.write(UUID.randomUUID().toString().getBytes("UTF-8"));
		out.close();
	}
}
