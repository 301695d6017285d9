/*
 * Small I/O helpers: reading a whole stream or file into a String, and downloading a URL to a file
 * through a temporary copy.
 */
package com.norromex.noonedie;

import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;

public class FileUtil {
    /**
     * Reads in 1024-char chunks until read() returns -1, then closes the reader and with it the
     * wrapped stream. Bytes are decoded with the platform default charset.
     */
    public static String readStream(InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
        StringBuilder builder = new StringBuilder();

        char[] buffer = new char[1024];
        int read;
        while ((read = reader.read(buffer)) >= 0) {
            builder.append(buffer, 0, read);
        }
        reader.close();
        return builder.toString();
    }
    
    /**
     * The opened stream is closed by readStream.
     */
    public static String readFile(String path) throws IOException {
        InputStream in = new FileInputStream(path);
        return readStream(in);
    }
    
    public static boolean downloadFile(String address, String outPath) {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long availableBlocks = stat.getAvailableBlocks();
        long blockSize = stat.getBlockSize();
        long fileSize = availableBlocks * blockSize;

        int retry = 0;
        boolean result = false;
        // Data goes to outPath plus ".tmp" and is renamed to outPath only after the whole body was
        // copied, so a broken transfer leaves only the .tmp file.
        String outPath1 = outPath + ".tmp";
        // Everything up to and including the last '/' is the directory, created first so that the
        // output stream can open.
        String dir = outPath1.substring(0, outPath1.lastIndexOf('/') + 1);
        File fileDir = new File(dir);
        fileDir.mkdirs();
        
        // At most two attempts, since retry becomes 1 and then 2. Only the catch-all branch leads
        // to a second try.
        while (retry <= 1 && !result) {
            ++retry;
            try {
                URL url = new URL(address);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // Connecting waits at most 4 seconds; no read timeout is set here.
                conn.setConnectTimeout(4*1000);
                conn.setRequestMethod("GET");
                conn.connect();
                
                File file1 = new File(outPath1);
                FileOutputStream out = new FileOutputStream(file1);
                
                InputStream in = conn.getInputStream();
                byte buf[] = new byte[1024 * 10];
                int readByteCount = 0;
                while (true) {
                    readByteCount = in.read(buf);
                    // A read of -1 marks the end of the body and ends the copy.
                    if (readByteCount <= 0) {
                        break;
                    }
                    out.write(buf, 0, readByteCount);
                }
                result = true;
                file1.renameTo(new File(outPath));
                out.close();
                in.close();
                conn.disconnect();
                result = true;
            } catch (UnknownHostException e) {
                // Unknown host or missing resource: give up without retrying.
                break;
            } catch (FileNotFoundException e) {
                break;
            } catch (Exception e) {
                // Any other failure is logged, and the loop tries again if an attempt remains.
                e.printStackTrace();
            }
        }
        return result;
    }
}
