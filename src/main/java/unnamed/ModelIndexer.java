package unnamed;

import com.example.model.CarInformation;
import com.example.model.SortModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * 品牌排序与字母索引：在SortIndexThread里把品牌按拼音排序（首字母A-Z，其余归"#"排在最后），
 * 并找出每个索引字母的分组标题所在行，结果交给callback。
 */
public class ModelIndexer implements Comparator {
	final IndexCallback callback;
	ArrayList sourceData;
	ArrayList sortedModels;
	HashMap positions;

	public ModelIndexer(IndexCallback callback) {
		this.callback = callback;
	}

	public void buildIndex(ArrayList brands, String[] indexLetters) {
		new SortIndexThread(this, brands, indexLetters).start();
	}

	/** 按拼音排序品牌列表（就地排序），并写入每个品牌的首字母 */
	static void sortBrands(ModelIndexer indexer, ArrayList brands) {
		for (int i = 0; i < brands.size(); i++) {
			CarInformation car = (CarInformation) brands.get(i);
			String letter = PinyinUtil.toInitials(car.getCar_brand_name()).substring(0, 1);
			car.setName_first_letter(letter.matches("[A-Z]") ? letter : "#");
		}
		Collections.sort(brands, indexer);
		indexer.sourceData = brands;
	}

	/** 每行的分组标题：分组的第一行是首字母，其余行是品牌名 */
	String[] collectNames(ArrayList brands) {
		String[] names = new String[brands.size()];
		for (int i = 0; i < names.length; i++) {
			CarInformation car = (CarInformation) brands.get(i);
			if (i == 0 || !car.getName_first_letter().equals(((CarInformation) brands.get(i - 1)).getName_first_letter())) {
				names[i] = car.getName_first_letter();
			} else {
				names[i] = car.getCar_brand_name();
			}
		}
		return names;
	}

	static void buildSortModels(ModelIndexer indexer, String[] names) {
		indexer.sortedModels = new ArrayList();
		for (int i = 0; i < names.length; i++) {
			indexer.sortedModels.add(new SortModel(names[i], PinyinUtil.toPinyin(names[i])));
		}
	}

	@Override
	public int compare(Object a, Object b) {
		return sortKey((CarInformation) a).compareTo(sortKey((CarInformation) b));
	}

	private static String sortKey(CarInformation car) {
		String letter = "#".equals(car.getName_first_letter()) ? "{" : car.getName_first_letter();
		return letter + PinyinUtil.toPinyin(car.getCar_brand_name()).toLowerCase();
	}
}
