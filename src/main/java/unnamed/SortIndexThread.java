/*
 * Background thread that sorts an indexer's brand list, builds sort models from the collected
 * names, and maps each requested name to its row in the sorted list. It then reports the map and
 * the list through the indexer's callback, on this thread, and does so even when the index list is
 * null.
 */
package unnamed;

import com.example.model.SortModel;

import java.util.ArrayList;
import java.util.HashMap;

class SortIndexThread extends Thread {
    final ModelIndexer owner;
    private final ArrayList indexList;
    private final String[] modelNames;

    SortIndexThread(ModelIndexer indexer, ArrayList indexList, String[] modelNames) {
        this.owner = indexer;
        this.indexList = indexList;
        this.modelNames = modelNames;
    }

    @Override
    public void run() {
        if (this.indexList != null) {
            ModelIndexer.sortBrands(this.owner, this.indexList);
            String[] names = this.owner.collectNames(this.owner.sourceData);
            ModelIndexer.buildSortModels(this.owner, names);
            // map each requested name to its position in the sorted list
            this.owner.positions = new HashMap<>();
            for (int j = 0; j < this.modelNames.length; j++) {
                // Every sorted row is scanned for each name, so a name found twice keeps its last
                // position and a name not found gets no entry.
                for (int i = 0; i < this.owner.sortedModels.size(); i++) {
                    if (((SortModel) this.owner.sortedModels.get(i)).getName().equals(this.modelNames[j])) {
                        this.owner.positions.put(this.modelNames[j], i);
                    }
                }
            }
        }
        this.owner.callback.onIndexed(this.owner.positions, this.owner.sortedModels);
    }
}
