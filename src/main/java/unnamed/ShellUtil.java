package unnamed;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.util.List;

/**
 * Shell相关工具类.
 *
 */
public class ShellUtil {
    private ShellUtil(){throw new UnsupportedOperationException("u can't instantiate me...");}

    /**
     * 执行命令
     *
     * @param command 命令
     * @param isRoot  是否需要root权限执行
     * @return the CommandResult 执行结果
     */
    public static CommandResult execCommand(final String command, final boolean isRoot) {
        // The shorter overloads pass isNeedResultMsg as true.
        return execCommand(new String[]{command}, isRoot, true);
    }

    /**
     * 执行命令
     *
     * @param commands 命令列表
     * @param isRoot   是否需要root权限执行
     * @return the CommandResult 执行结果
     */
    public static CommandResult execCommand(final List<String> commands, final boolean isRoot) {
        // A null list becomes a null array, which yields result -1.
        return execCommand(commands == null ? null : commands.toArray(new String[]{}), isRoot, true);
    }

    /**
     * 执行命令
     *
     * @param commands 命令数组
     * @param isRoot   是否需要root权限执行
     * @return the CommandResult 执行结果
     */
    public static CommandResult execCommand(final String[] commands, final boolean isRoot) {
        return execCommand(commands, isRoot, true);
    }

    /**
     * 执行命令且需要返回结果
     *
     * @param command 命令
     * @param isRoot  是否需要root权限执行
     * @return the CommandResult 执行结果
     */
    public static CommandResult execCommand(final String command, final boolean isRoot, final boolean isNeedResultMsg) {
        return execCommand(new String[]{command}, isRoot, isNeedResultMsg);
    }

    /**
     * 执行命令且需要返回结果
     *
     * @param commands 命令列表
     * @param isRoot   是否需要root权限执行
     * @return the CommandResult 执行结果
     */
    public static CommandResult execCommand(final List<String> commands, final boolean isRoot, final boolean isNeedResultMsg) {
        return execCommand(commands == null ? null : commands.toArray(new String[]{}), isRoot, isNeedResultMsg);
    }

    /**
     * 执行命令且需要返回结果
     *
     * @param commands 命令数组
     * @param isRoot   是否需要root权限执行
     * @return the CommandResult 执行结果
     */
    public static CommandResult execCommand(final String[] commands, final boolean isRoot, final boolean isNeedResultMsg) {
        int      result    = -1;
        // For a null or empty command list, no process is started. result is -1 and both messages
        // are null.
        if (commands == null || commands.length == 0) return new CommandResult(result, null, null);
        Process           process      = null;
        BufferedReader    successResult = null;
        BufferedReader    errorResult  = null;
        StringBuilder     successMsg   = null;
        StringBuilder     errorMsg     = null;
        DataOutputStream  os           = null;
        try {
            // All commands run in one shell process, su when isRoot is true and sh otherwise.
            process = Runtime.getRuntime().exec(isRoot ? "su" : "sh");
            os = new DataOutputStream(process.getOutputStream());
            for (String command : commands) {
                // Null entries are skipped, but the shell still runs.
                if (command == null) continue;
                os.write(command.getBytes());
                os.writeBytes("\n");
                os.flush();
            }
            // The exit line ends the shell, so waitFor below can return.
            os.writeBytes("exit\n");
            os.flush();
            if (isNeedResultMsg) {
                successMsg = new StringBuilder();
                errorMsg = new StringBuilder();
                successResult = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
                errorResult = new BufferedReader(new InputStreamReader(process.getErrorStream(), "UTF-8"));
                String line;
                while ((line = successResult.readLine()) != null) {
                    // Lines are joined without separators. For example, "a" and "b" become "ab".
                    successMsg.append(line);
                }
                while ((line = errorResult.readLine()) != null) {
                    errorMsg.append(line);
                }
            }
            // Waited for after the output is read: a shell whose output fills the pipe blocks
            // until it is read. result holds the shell's exit status. It stays -1 if anything
            // before this line throws.
            result = process.waitFor();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Each close has its own try, so a null stream does not stop the later cleanup. The
            // stream is null when exec threw or no output was read.
            try {
                os.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                successResult.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                errorResult.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (process != null) process.destroy();
        }
        return new CommandResult(result,
                successMsg == null ? null : successMsg.toString(),
                errorMsg == null ? null : errorMsg.toString());
    }

    /**
     * 返回的命令结果
     */
    public static class CommandResult {
        /** 结果码 **/
        public int    result;
        /** 成功信息 **/
        public String successMsg;
        /** 错误信息 **/
        public String errorMsg;

        /**
         * Instantiates a new Command result.
         *
         * @param result     结果码
         * @param successMsg 成功信息
         * @param errorMsg   错误信息
         */
        public CommandResult(int result, String successMsg, String errorMsg) {
            this.result = result;
            this.successMsg = successMsg;
            this.errorMsg = errorMsg;
        }
    }
}
