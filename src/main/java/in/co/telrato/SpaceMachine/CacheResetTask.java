/*
 * After waiting 30 seconds, runs three shell commands through Common.runCommand: it opens up
 * permissions on /cache, removes the /cache/.sma1 directory, and sets /cache back to mode 770. Any
 * exception, including interruption of the sleep, is logged under "DT2" and ends run without
 * running the later commands.
 */
package in.co.telrato.SpaceMachine;

class CacheResetTask implements Runnable {
    final DoIt2 doIt;
    CacheResetTask(DoIt2 doIt)  {
        this.doIt = doIt;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(30000);
            Common.runCommand("DT2", " Cache", "chmod 777 /cache", false);
            Common.runCommand("DT2", " Cache", "rmdir  /cache/.sma1", false);
            Common.runCommand("DT2", " Cache", "chmod 770  /cache", false);

        } catch (Exception e) {
            Common.logException(e, "DT2: sleep failure ");
        }


    }
}
