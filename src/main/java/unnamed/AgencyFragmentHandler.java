/*
 * Applies background results to an AgencyFragment on the handler's thread, chosen by msg.what: 0
 * shows loaded brands, 1 toasts an error, 2 replaces stored ClassType rows and then requests
 * stores, and 3 replaces stored AreaInfo rows. Each branch cancels the progress dialog. All data
 * is read from fragment fields that the sender must fill before posting.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.example.fragment.AgencyFragment;
import com.example.model.AreaInfo;
import com.example.model.ClassType;

import java.util.ArrayList;

public class AgencyFragmentHandler extends Handler {

	final AgencyFragment fragment;
	public AgencyFragmentHandler(AgencyFragment fragment){
		this.fragment= fragment;
	}
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		case 0:
			AgencyFragment.getProgressDialog(fragment).cancel();
			AgencyFragment.getListView(fragment).stopRefresh();
			if(AgencyFragment.getBrands(fragment)!=null){
				AgencyFragment.getAdapter(fragment).setData(AgencyFragment.getBrands(fragment));
				AgencyFragment.getAdapter(fragment).notifyDataSetChanged();
			}
			break;
		case 1:
			ToastUtil.showMessage(fragment.getActivity(), AgencyFragment.getErrorMessage(fragment));
			AgencyFragment.getProgressDialog(fragment).cancel();
			AgencyFragment.getListView(fragment).stopRefresh();
			break;
		case 2:
			AgencyFragment.getProgressDialog(fragment).cancel();
			ReflectDao.getInstance().deleteAll(ClassType.class,
					ReflectDao.getInstance().getDatabase());
			ReflectDao.getInstance().insertAll(
					AgencyFragment.getPending(fragment), "",
					ReflectDao.getInstance().getDatabase());
			// Stores are requested only after the class types have been written to the database.
			AgencyFragment.requestStores(fragment);
			break;
		case 3:
			AgencyFragment.getProgressDialog(fragment).cancel();
			// Each area string becomes one AreaInfo appended to the result list. The list is not
			// cleared first, so repeated messages add to earlier entries.
			for (String area : (ArrayList<String>) AgencyFragment.getSpecials(fragment)) {
				AreaInfo areaInfo = new AreaInfo();
				areaInfo.setArea(area);
				AgencyFragment.getResultList(fragment).add(areaInfo);
			}
			ReflectDao.getInstance().deleteAll(AreaInfo.class,
					ReflectDao.getInstance().getDatabase());
			ReflectDao.getInstance().insertAll(
					AgencyFragment.getResultList(fragment), "",
					ReflectDao.getInstance().getDatabase());
			break;
		}
	}

}
