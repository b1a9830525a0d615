/*
 * On a response, replaces the fragment's current StyleSchemeTask with a new one built from the
 * task id, script and response, then starts it. Nothing happens once the fragment is closed.
 */
package renrito.com.wondershoplib.newstylepart;

import webpage.bridge.ActionCallback;
import app.task.StyleSchemeTask;

final class TaskStartCallback implements ActionCallback<String> {
    final NewPrireDorFragment owner;
    final int taskId;
    final String script;

    TaskStartCallback(int taskId, String script, NewPrireDorFragment owner) {
        this.owner = owner;
        this.taskId = taskId;
        this.script = script;
    }

    @Override
    public void run(String response) {
        NewPrireDorFragment newPrireDorFragment = this.owner;
        if (!newPrireDorFragment.isCloseFragment()) {
            // At most one task is kept, so the old one is stopped before the new one replaces it.
            if (NewPrireDorFragment.getCurrentTask(newPrireDorFragment) != null) {
                NewPrireDorFragment.getCurrentTask(newPrireDorFragment).stopTask();
            }
            // This callback becomes the ScriptCallback's target, so its two-argument run can reach
            // the fragment and the script.
            NewPrireDorFragment.setCurrentTask(newPrireDorFragment, new StyleSchemeTask(this.taskId, this.script, response, new ScriptCallback(this, this.script)));
            NewPrireDorFragment.getCurrentTask(newPrireDorFragment).startTask();
        }
    }
}
