/*
 * Backs the categories screen. It mirrors the category table as a state flow that starts
 * collecting at once and begins as an empty list. Renames and deletions are written back through
 * the DAO on the view model's scope.
 */
package audio.omgsoundboard.presentation.ui.categories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import audio.omgsoundboard.core.data.local.daos.CategoryDao
import audio.omgsoundboard.core.domain.models.Category
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class CategoriesViewModel @Inject constructor(private val categoryDao: CategoryDao) : ViewModel() {

    val categories = categoryDao.getCategories().stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * A blank name is dropped without any write. Any other name is trimmed before it is stored.
     */
    fun rename(category: Category, name: String) {
        if (name.isNotBlank()) viewModelScope.launch { categoryDao.renameCategory(category.id, name.trim()) }
    }

    fun delete(category: Category) = viewModelScope.launch { categoryDao.deleteCategory(category.id) }
}
