/*
 * Forwards checkbox changes to the static MenuViewHolder.onCheckedChange, passing along the view
 * holder and list item captured at construction together with the new checked state.
 */
package app.debug;

import android.widget.CompoundButton;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
   public final DebugMenuSelectDialog.MenuAdapter.MenuViewHolder owner;
   public final DebugMenuSelectDialog.ListItem2 callback;

   public CheckedChangeListener(DebugMenuSelectDialog.MenuAdapter.MenuViewHolder owner, DebugMenuSelectDialog.ListItem2 callback) {
      this.owner = owner;
      this.callback = callback;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      DebugMenuSelectDialog.MenuAdapter.MenuViewHolder.onCheckedChange(this.owner, this.callback, isChecked);
   }
}
