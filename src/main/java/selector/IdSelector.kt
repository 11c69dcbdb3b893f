/*
 * Function object returning a row's id, fit for ResponseAdapter's selector.
 */
package selector

import com.app.reelshort.Model.CommonInfo

class IdSelector(val caseIndex: Int) : (CommonInfo) -> String {
    override fun invoke(row: CommonInfo) = row.id
}
