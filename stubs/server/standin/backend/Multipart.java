/*
 * Splits a multipart/form-data body in one pass: each part between boundary delimiters is stored
 * in fields as UTF-8 text or, when its headers carry a filename, written to a uniquely named file
 * under dir.
 */
package standin.backend;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/** Stand-in backend: splits a multipart/form-data body into text fields and stored files. */
final class Multipart {

	final Map<String, String> fields = new LinkedHashMap<String, String>();
	final Map<String, File> files = new LinkedHashMap<String, File>();

	Multipart(String contentType, byte[] body, File dir) throws IOException {
		int b = contentType == null ? -1 : contentType.indexOf("boundary=");
		if (b < 0) {
			return;
		}
		String boundary = contentType.substring(b + 9).replace("\"", "").trim();
		byte[] delim = ("--" + boundary).getBytes("ISO-8859-1");
		int pos = indexOf(body, delim, 0);
		while (pos >= 0) {
			int start = pos + delim.length;
			if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
				break;
			}
			int next = indexOf(body, delim, start);
			if (next < 0) {
				break;
			}
			int headerEnd = indexOf(body, "\r\n\r\n".getBytes("ISO-8859-1"), start);
			String headers = new String(body, start, headerEnd - start, "UTF-8");
			int dataStart = headerEnd + 4;
			int dataEnd = next - 2; // CRLF before the delimiter
			String name = attr(headers, "name");
			String filename = attr(headers, "filename");
			if (filename != null) {
				File f = new File(dir, UUID.randomUUID() + "-" + new File(filename).getName());
				FileOutputStream fo = new FileOutputStream(f);
				fo.write(body, dataStart, Math.max(0, dataEnd - dataStart));
				fo.close();
				files.put(name, f);
			} else if (name != null) {
				fields.put(name, new String(body, dataStart, Math.max(0, dataEnd - dataStart), "UTF-8"));
			}
			pos = next;
		}
	}

	private static String attr(String headers, String key) {
		int i = headers.indexOf(" " + key + "=\"");
		if (i < 0) {
			i = headers.indexOf(";" + key + "=\"");
		}
		if (i < 0) {
			return null;
		}
		int s = i + key.length() + 3;
		return headers.substring(s, headers.indexOf('"', s));
	}

	private static int indexOf(byte[] data, byte[] pat, int from) {
		outer:
		for (int i = from; i <= data.length - pat.length; i++) {
			for (int j = 0; j < pat.length; j++) {
				if (data[i + j] != pat[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}
}
