/*
 * Runs external commands as child processes and returns their exit codes along with their text
 * output. Integer.MIN_VALUE means the process could not be started or waiting for it failed. Each
 * started process is destroyed in a finally block before the method returns.
 */
package valledor.framework.sdk.util;

import java.io.File;
import java.io.IOException;

public class ShellExecutor {
    /**
     * Starts cmdLine in workPath, or "/" when that is empty, with stderr merged into stdout, and
     * appends the collected output to pid.
     */
    public int execute(String[] cmdLine, String workPath, StringBuffer pid, boolean isSync) {
        String workDir = workPath;
        if (workDir == null || workDir.length() == 0) {
            workDir = "/";
        }
        ProcessBuilder pb = new ProcessBuilder(cmdLine);
        pb.directory(new File(workDir));
        pb.redirectErrorStream(true);
        Process p = null;
        int exitCode = Integer.MIN_VALUE;
        try {
            p = pb.start();
            // Once the process has started the code becomes Integer.MAX_VALUE, which is what comes
            // back when isSync is false and nothing is waited for.
            exitCode = Integer.MAX_VALUE;
            StringBuffer output = new StringBuffer();
            StreamReader.read(p.getInputStream(), output, null);
            if (isSync) {
                exitCode = p.waitFor();
            }
            if (pid != null) {
                pid.append(output.toString());
            }
        } catch (InterruptedException e) {
            exitCode = Integer.MIN_VALUE;
            e.printStackTrace();
        } catch (Exception e) {
            exitCode = Integer.MIN_VALUE;
            e.printStackTrace();
        } finally {
            if (p != null) {
                p.destroy();
                p = null;
            }
        }
        return exitCode;
    }
    
    public int execute(String[] cmdline, StringBuffer output) {
        Process pcs = null;
        int exitCode = Integer.MIN_VALUE;
        try {
            Runtime rt = Runtime.getRuntime();
            pcs = rt.exec(cmdline);
            StringBuffer result = new StringBuffer();
            StringBuffer errResult = new StringBuffer();
            // Both streams are drained on their own threads while waitFor blocks, so a child that
            // fills one pipe cannot stall. Both readers append to the same result buffer.
            StreamReader errRead = new StreamReader(pcs.getErrorStream(), result, StreamReader.READ_BY_STRING);
            StreamReader infoRead = new StreamReader(pcs.getInputStream(), result, StreamReader.READ_BY_STRING);
            errRead.start();
            infoRead.start();
            exitCode = pcs.waitFor();
            // The readers finish the output before it is copied.
            errRead.join();
            infoRead.join();
            if (result.length() > 0) {
                output.append(result.toString());
            } else {
                output.append(errResult.toString());
            }
        } catch (InterruptedException e) {
            exitCode = Integer.MIN_VALUE;
            e.printStackTrace();
        } catch (IOException e) {
            exitCode = Integer.MIN_VALUE;
            e.printStackTrace();
        } finally {
            if (pcs != null) {
                pcs.destroy();
                pcs = null;
            }
        }
        return exitCode;
    }
}
