package presenter;

import java.util.List;

/**
 * Gives the reply templates a recording screen offers to read out.
 */
public interface AudioTemplatePresenter {

    List<String> getTemplates();

    String getTemplate(int position);
}
