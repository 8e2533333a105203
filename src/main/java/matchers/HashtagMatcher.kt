package matchers

import com.dordato.weldevikWideEvo.models.SNSFilterModel
import com.dordato.weldevikWideEvo.utils.enums.SNSFilterType

/** Matches the hashtag filters among the selected SNS filters. */
object HashtagMatcher : (SNSFilterModel) -> Boolean {
    override fun invoke(model: SNSFilterModel): Boolean = model.type == SNSFilterType.HASHTAG
}
