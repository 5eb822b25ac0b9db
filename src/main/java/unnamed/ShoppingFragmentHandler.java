/*
 * Applies background results to a ShoppingFragment by msg.what. Code 0 finishes the list's refresh
 * and loading state and shows the fetched stores; code 1 does the same cleanup and toasts the area
 * name. Codes 2 and 3 replace the stored AreaInfo and ClassType rows and fill the popup adapter
 * with areas or class names. Codes 4 and 5 call the fragment's loadClassTypes or loadAreas and
 * toast the area name. All data comes from fragment fields that the sender fills before posting.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.example.fragment.ShoppingFragment;
import com.example.model.AreaInfo;
import com.example.model.ClassType;

import java.util.ArrayList;

public class ShoppingFragmentHandler extends Handler {

	final ShoppingFragment fragment;
	public ShoppingFragmentHandler(ShoppingFragment fragment){
		this.fragment= fragment;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			ShoppingFragment.getListView(fragment).onRefreshComplete();
			ShoppingFragment.getListView(fragment).resetLoading();
			// The dialog may not exist yet, so it is cancelled only when it is non-null.
			if (ShoppingFragment.getProgressDialog(fragment) != null) {
				ShoppingFragment.getProgressDialog(fragment).cancel();
			}
			ShoppingFragment.getListView(fragment).updateFooterState(
					ShoppingFragment.getDownloadCount(fragment));
			if (ShoppingFragment.getStores(fragment) != null) {
				// During load-more the adapter stays attached and only its data changes; otherwise
				// the adapter is first set on the list again.
				if (!ShoppingFragment.isLoadingMore(fragment)) {
					ShoppingFragment.getListView(fragment).setAdapter(
							ShoppingFragment.getStoresAdapter(fragment));
				}
				ShoppingFragment.getStoresAdapter(fragment).setData(
						ShoppingFragment.getStores(fragment));
				ShoppingFragment.getStoresAdapter(fragment)
						.notifyDataSetChanged();
			}
			break;
		case 1:
			ShoppingFragment.getListView(fragment).onRefreshComplete();
			ShoppingFragment.getListView(fragment).resetLoading();
			if (ShoppingFragment.getProgressDialog(fragment) != null) {
				ShoppingFragment.getProgressDialog(fragment).cancel();
			}
			Toast.makeText(fragment.getActivity(),
					ShoppingFragment.getAreaName(fragment), Toast.LENGTH_SHORT)
					.show();
			break;
		case 2:
			ShoppingFragment.getPopAdapter(fragment).setItems(
					ShoppingFragment.getAreas(fragment));
			for (String area : (ArrayList<String>) ShoppingFragment.getAreas(fragment)) {
				AreaInfo areaInfo = new AreaInfo();
				areaInfo.setArea(area);
				ShoppingFragment.getAreaInfos(fragment).add(areaInfo);
			}
			ReflectDao.getInstance().deleteAll(AreaInfo.class,
					ReflectDao.getInstance().getDatabase());
			ReflectDao.getInstance().insertAll(
					ShoppingFragment.getAreaInfos(fragment), "",
					ReflectDao.getInstance().getDatabase());
			break;
		case 3:
			ReflectDao.getInstance().deleteAll(ClassType.class,
					ReflectDao.getInstance().getDatabase());
			ReflectDao.getInstance().insertAll(
					ShoppingFragment.getClassTypes(fragment), "",
					ReflectDao.getInstance().getDatabase());
			// The fixed first entry is added before the class descriptions. The name list is not
			// cleared, so each code 3 message appends a fresh copy.
			ShoppingFragment.getClassNames(fragment).add("全部分类");
			for (ClassType classType : (ArrayList<ClassType>) ShoppingFragment
					.getClassTypes(fragment)) {
				ShoppingFragment.getClassNames(fragment).add(
						classType.getType_desc());
			}
			ShoppingFragment.getPopAdapter(fragment).setItems(
					ShoppingFragment.getClassNames(fragment));
			break;
		case 4:
			fragment.loadClassTypes();
			Toast.makeText(fragment.getActivity(),
					ShoppingFragment.getAreaName(fragment), Toast.LENGTH_SHORT)
					.show();
			break;
		case 5:
			fragment.loadAreas();
			Toast.makeText(fragment.getActivity(),
					ShoppingFragment.getAreaName(fragment), Toast.LENGTH_SHORT)
					.show();
			break;
		}
	}

}
