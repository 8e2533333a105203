/*
 * Coroutine body launched by PrintHistoryViewModel.fetchHistory. It reads every print history
 * record from the app database and checks each record's image file through the view model's
 * application. Records whose file exists are kept, and AppContainer is asked to remove the rest. A
 * copy of the kept list is then posted to historyLiveData. create and invoke follow the
 * SuspendLambda pattern: each invocation builds a fresh instance bound to the same view model and
 * then runs invokeSuspend.
 */
package printhistory;

import app.util2.CoroutineUtils;
import app.util3.AppContainer;
import com.dordato.weldevikWideEvo.db.database.WeldevikWideEvoDatabase;
import com.dordato.weldevikWideEvo.db.entity.PrintHistory;
import com.dordato.weldevikWideEvo.utils.PrintedAndDorviLixUtil;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class FetchPrintHistoryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final PrintHistoryViewModel viewModel;

   public FetchPrintHistoryCoroutine(PrintHistoryViewModel viewModel, Continuation continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new FetchPrintHistoryCoroutine(this.viewModel, continuation);
   }

   @Override
   public final Object invoke(Object coroutineScope, Object continuation) {
      return ((FetchPrintHistoryCoroutine)create((CoroutineScope)coroutineScope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   // Keeps entries whose image file still exists and deletes the records of the others.
   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineUtils.throwOnFailure(result);

      // The database must be set on AppContainer before the first fetch, or this throws an
      // uninitialized-property exception.
      WeldevikWideEvoDatabase database = AppContainer.getInstance().weldevikWideEvoDatabase;
      if (database == null) {
         Intrinsics.throwUninitializedPropertyAccessException("weldevikWideEvoDatabase");
         throw null;
      }
      List list = database.printHistoryDao().fetchAllPrintDetails();
      ArrayList list2 = new ArrayList();
      int length = list.size();
      // Entries are read by index from the list fetched at the start. Removals go through
      // AppContainer rather than through this list.
      for (int i = 0; i < length; i++) {
         String imageName = ((PrintHistory) list.get(i)).getImageName();
         if (PrintedAndDorviLixUtil.INSTANCE.isPrintImageFileAvailable(this.viewModel.application, imageName)) {
            list2.add(list.get(i));
         } else {
            AppContainer.getInstance().removePrintHistory((PrintHistory) list.get(i));
         }
      }
      // postValue, unlike setValue, may be called from a background thread. Observers get a new
      // ArrayList, which is empty when no image file remains.
      this.viewModel.historyLiveData.postValue(new ArrayList(list2));
      return Unit.INSTANCE;
   }
}
