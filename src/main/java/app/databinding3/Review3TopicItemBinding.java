/*
 * Base binding for a topic row in the review writing screen. It holds a caption text view and
 * three bindable variables: the topic, a click handler and the row position. Static bind and
 * inflate overloads fill in the default component and end in ViewDataBinding calls with the topic
 * row layout. The getters read the stored fields directly. The setters are abstract, so a subclass
 * decides how a change marks the binding dirty and reaches the caption.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renrito.review3.channel.net.Review3Topic;
import com.renrito.review3.write.Review3WriteFragment;

public abstract class Review3TopicItemBinding
  extends ViewDataBinding
{
  @NonNull
  public final TextView caption;
  @Bindable
  protected Review3Topic item;
  @Bindable
  protected Review3WriteFragment.TopicAdapter.TopicClickHandler onEvent;
  @Bindable
  protected Integer position;
  
  protected Review3TopicItemBinding(Object bindingComponent, View root, TextView caption)
  {
    super(bindingComponent, root, 0);
    this.caption = caption;
  }
  
  public static Review3TopicItemBinding bind(@NonNull View view)
  {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static Review3TopicItemBinding bind(@NonNull View view, @Nullable Object component)
  {
    // The cast holds only if the view came from the topic row layout.
    return (Review3TopicItemBinding)ViewDataBinding.bind(component, view, R.layout.review3_write_topic_item_vh);
  }
  
  @NonNull
  public static Review3TopicItemBinding inflate(@NonNull LayoutInflater inflater)
  {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  public static Review3TopicItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
  {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  @NonNull
  public static Review3TopicItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component)
  {
    // Inflated with no parent and not attached to any container.
    return (Review3TopicItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.review3_write_topic_item_vh, null, false, component);
  }
  
  @Deprecated
  @NonNull
  public static Review3TopicItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component)
  {
    // A parent with attachToRoot false supplies layout parameters without adding the row to it.
    return (Review3TopicItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.review3_write_topic_item_vh, root, attachToRoot, component);
  }
  
  @Nullable
  public Review3Topic getItem()
  {
    return this.item;
  }
  
  @Nullable
  public Review3WriteFragment.TopicAdapter.TopicClickHandler getOnEvent()
  {
    return this.onEvent;
  }
  
  @Nullable
  public Integer getPosition()
  {
    return this.position;
  }
  
  /**
   * The concrete subclass stores the value and schedules any view update.
   */
  public abstract void setItem(@Nullable Review3Topic item);
  
  public abstract void setOnEvent(@Nullable Review3WriteFragment.TopicAdapter.TopicClickHandler onEvent);
  
  public abstract void setPosition(@Nullable Integer position);
}
