/*
 * Shows a child fragment by tag, reusing an existing instance or creating one.
 */
package app.util

import androidx.fragment.app.Fragment
import app.resources.BaseFragment

inline fun Fragment.showFragmentByTag(
  fragmentTag: String,
  containerId: Int,
  createFragmentAction: () -> Fragment
) {
  val transaction = childFragmentManager.beginTransaction()
  // With flag 0, popBackStackImmediate pops the entries above the one named fragmentTag and keeps
  // that entry; createFragmentAction runs only when no fragment has the tag.
  childFragmentManager.findFragmentByTag(fragmentTag)?.also { fragment ->
    childFragmentManager.popBackStackImmediate(fragmentTag, 0)
    (fragment as? BaseFragment)?.onFeedLoaded()
  } ?: transaction.replace(containerId, createFragmentAction(), fragmentTag)
  transaction.commitAllowingStateLoss()
}
