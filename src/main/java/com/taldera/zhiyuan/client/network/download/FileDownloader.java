/*
 * Downloads a URL to a local file with OkHttp, synchronously on the calling thread. download
 * treats saveDir as the full path of the target file. It deletes any existing file, creates
 * missing parent folders, and streams the body to the file only on HTTP 200. It returns false for
 * null arguments, a failed file step or any other status.
 */
package com.taldera.zhiyuan.client.network.download;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

public class FileDownloader {

	private OkHttpClient client = new OkHttpClient();


	public FileDownloader() {
		client.setConnectTimeout(3000, TimeUnit.MILLISECONDS);
	}

	public boolean download(String path, String saveDir) throws IOException, IllegalArgumentException {

		if (null == path  ||  null == saveDir)
			return false;

        File file = new File(saveDir);
        if ( file.exists() && ! file.delete() )
            return false;

        File dir = file.getParentFile();
        if ( !dir.exists() && ! dir.mkdirs() )
            return false;

		Request request = new Request.Builder()
				.url(path)
				.build();

		// execute() blocks, so this must not run on Android's main thread; network failures
		// surface as IOException.
		Response response = client.newCall(request).execute();
		if (response.code() == 200) {
			if ( ! file.createNewFile() )
                return false;


			InputStream in = response.body().byteStream();
			FileOutputStream out = new FileOutputStream(saveDir);
			int read;
			byte[] buffer = new byte[1024];
			try {
				while ((read = in.read(buffer)) > 0) {
					out.write(buffer, 0, read);
				}
				out.flush();
			} finally {
				out.close();
				in.close();
			}
            return true;
		}

		response.body().close();
		return false;
	}
}
