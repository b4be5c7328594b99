/*
 * Keeps at most one frame per key in a static map. Registering a frame under a key that is already
 * taken disposes the earlier frame, unless it is the same frame, and then stores the new one.
 */
package view.content.dialog;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;

public class DialogManager {
 private static Map<String, JFrame> dialogs = new HashMap<>();
 
 public static void addDialog(JFrame dialog, String key) {
  if(dialogs.containsKey(key)) {
   JFrame oldDialog = dialogs.get(key);
   if(!dialog.equals(oldDialog)) {
    oldDialog.dispose();
   }
   DialogManager.removeDialog(key);
  }
  dialogs.put(key, dialog);
 }
 
 public static void removeDialog(String key) {
  dialogs.remove(key);
 }
}
